// Replacement for the lyonheart library's ItemTier, written from its callers.
package com.github.gardelio.lyonheart.common.item.base;

import java.util.function.Supplier;

import net.minecraft.item.IItemTier;
import net.minecraft.item.crafting.Ingredient;

// A tool tier given by value, in vanilla ItemTier's order.
public class ItemTier implements IItemTier {
    private final int level;
    private final int uses;
    private final float speed;
    private final float attackDamageBonus;
    private final int enchantability;
    private final Supplier<Ingredient> repair;
    private Ingredient repairIngredient;

    public ItemTier(int level, int uses, float speed, float attackDamageBonus, int enchantability, Supplier<Ingredient> repair) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.enchantability = enchantability;
        this.repair = repair;
    }

    @Override
    public int func_200926_a() {
        return uses;
    }

    @Override
    public float func_200928_b() {
        return speed;
    }

    @Override
    public float func_200929_c() {
        return attackDamageBonus;
    }

    @Override
    public int func_200925_d() {
        return level;
    }

    @Override
    public int func_200927_e() {
        return enchantability;
    }

    @Override
    public Ingredient func_200924_f() {
        if (repairIngredient == null) {
            repairIngredient = repair.get();
        }
        return repairIngredient;
    }
}
