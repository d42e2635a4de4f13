// Replacement for the lyonheart library's CustomSwordItem, written from its callers.
package com.github.gardelio.lyonheart.common.item.base;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.SwordItem;

// A sword that also carries the library's damage type.
public class CustomSwordItem extends SwordItem {
    private final LyonheartInit.DamageType damageType;

    public CustomSwordItem(LyonheartInit.DamageType damageType, IItemTier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
        this.damageType = damageType;
    }

}
