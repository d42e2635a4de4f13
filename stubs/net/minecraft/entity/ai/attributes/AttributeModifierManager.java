// Stand-in for Minecraft's attribute manager of a living entity.
package net.minecraft.entity.ai.attributes;

import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.Map;

public class AttributeModifierManager {
    private final Map<Attribute, ModifiableAttributeInstance> instances = new HashMap<>();

    // getAttributeInstance; every attribute starts at its default value
    public ModifiableAttributeInstance func_233779_a_(Attribute attribute) {
        // Any attribute gets an instance on demand; vanilla gives null for an attribute missing
        // from the entity's attribute map.
        return instances.computeIfAbsent(attribute, ModifiableAttributeInstance::new);
    }

    public double func_233795_c_(Attribute attribute) {
        return func_233779_a_(attribute).func_111126_e();
    }

    // removeModifiers
    public void func_233785_a_(Multimap<Attribute, AttributeModifier> map) {
        map.asMap().forEach((attribute, modifiers) -> {
            ModifiableAttributeInstance instance = func_233779_a_(attribute);
            modifiers.forEach(instance::func_111124_b);
        });
    }

    // reapplyModifiers
    public void func_233793_b_(Multimap<Attribute, AttributeModifier> map) {
        map.forEach((attribute, modifier) -> {
            ModifiableAttributeInstance instance = func_233779_a_(attribute);
            instance.func_111124_b(modifier);
            instance.func_233767_b_(modifier);
        });
    }
}
