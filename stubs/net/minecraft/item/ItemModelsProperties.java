// Stand-in for Minecraft's item model property registry.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public class ItemModelsProperties {
    private static final Map<Item, Map<ResourceLocation, IItemPropertyGetter>> PROPERTIES = new HashMap<>();

    public static void func_239418_a_(Item item, ResourceLocation name, IItemPropertyGetter getter) {
        // Nothing here reads these back; Minecraft's item renderer does.
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, getter);
    }

}
