// Replacement for the lyonheart library's DualWieldingHandler, written from its callers.
package com.github.gardelio.lyonheart.common.util.handler;

import com.google.common.collect.Multimap;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;

// Dual wielding: a player holding an IDualWieldable item in each hand acts with both hands.
public class DualWieldingHandler {
    // An item with its own action for the attack/use key of the hand holding it.
    public interface IDualWieldable {
        void dualWield(PlayerEntity player, Hand hand, boolean initialPress);
    }

    public static boolean canDualWield(PlayerEntity player) {
        return !player.func_175149_v()
                && player.func_184586_b(Hand.MAIN_HAND).func_77973_b() instanceof IDualWieldable
                && player.func_184586_b(Hand.OFF_HAND).func_77973_b() instanceof IDualWieldable;
    }

    // What the off-hand item adds to the attribute when it strikes (its main-hand modifiers).
    public static double getOffHandAttributeValue(PlayerEntity player, Attribute attribute) {
        ItemStack offHand = player.func_184586_b(Hand.OFF_HAND);
        if (offHand.func_190926_b()) {
            return 0;
        }
        Multimap<Attribute, AttributeModifier> modifiers = offHand.func_77973_b().getAttributeModifiers(EquipmentSlotType.MAINHAND, offHand);
        double added = 0;
        double multiplied = 1;
        for (AttributeModifier modifier : modifiers.get(attribute)) {
            switch (modifier.func_220375_c()) {
                case ADDITION:
                    added += modifier.func_111164_d();
                    break;
                case MULTIPLY_BASE:
                case MULTIPLY_TOTAL:
                    multiplied *= 1 + modifier.func_111164_d();
                    break;
            }
        }
        return added * multiplied;
    }
}
