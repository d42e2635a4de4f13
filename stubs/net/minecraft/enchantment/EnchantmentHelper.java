// Stand-in for Minecraft's enchantment helper, reading the stack's "Enchantments" list.
package net.minecraft.enchantment;

import net.minecraft.entity.CreatureAttribute;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;

public class EnchantmentHelper {
    // getModifierForCreature: the extra melee damage of sharpness on the stack
    public static float func_152377_a(ItemStack stack, CreatureAttribute attribute) {
        CompoundNBT tag = stack.func_77978_p();
        if (tag == null) return 0.0F;
        ListNBT list = tag.func_150295_c("Enchantments", 10);
        // Only sharpness counts; vanilla adds every enchantment's bonus for the attribute.
        float bonus = 0.0F;
        for (int i = 0; i < list.size(); i++) {
            CompoundNBT ench = list.func_150305_b(i);
            int level = ench.func_74762_e("lvl");
            if ("minecraft:sharpness".equals(ench.func_74779_i("id")) && level > 0) bonus += 1.0F + Math.max(0, level - 1) * 0.5F;
        }
        return bonus;
    }
}
