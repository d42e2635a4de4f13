// Replacement for the lyonheart library's CustomArmorMaterial, written from its callers.
package com.github.gardelio.lyonheart.common.item.base;

import java.util.function.Supplier;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.SoundEvent;

// An armor material given by value, in vanilla ArmorMaterial's order.
public class CustomArmorMaterial implements IArmorMaterial {
    // Vanilla base durability per slot, indexed by EquipmentSlotType index (feet, legs, chest, head).
    private static final int[] HEALTH_PER_SLOT = new int[] {13, 15, 16, 11};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] slotProtections;
    private final int enchantability;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;
    private final Supplier<Ingredient> repair;
    private Ingredient repairIngredient;

    public CustomArmorMaterial(String name, int durabilityMultiplier, int[] slotProtections, int enchantability, SoundEvent equipSound, float toughness, float knockbackResistance, Supplier<Ingredient> repair) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.slotProtections = slotProtections;
        this.enchantability = enchantability;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repair = repair;
    }

    @Override
    public int func_200896_a(EquipmentSlotType slot) {
        return HEALTH_PER_SLOT[slot.func_188454_b()] * durabilityMultiplier;
    }

    @Override
    public int func_200902_b(EquipmentSlotType slot) {
        return slotProtections[slot.func_188454_b()];
    }

    @Override
    public int func_200900_a() {
        return enchantability;
    }

    @Override
    public SoundEvent func_200899_b() {
        return equipSound;
    }

    @Override
    public Ingredient func_200898_c() {
        if (repairIngredient == null) {
            repairIngredient = repair.get();
        }
        return repairIngredient;
    }

    @Override
    public String func_200897_d() {
        return name;
    }

    @Override
    public float func_200901_e() {
        return toughness;
    }

    @Override
    public float func_230304_f_() {
        return knockbackResistance;
    }
}
