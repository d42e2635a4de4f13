// Replacement for the lyonheart library's AbstractArtilleryAmmoItem, written from its callers.
package com.github.gardelio.lyonheart.common.item.base;

import com.github.gardelio.lyonheart.common.entity.base.BaseArtilleryEntity;
import net.minecraft.item.ItemGroup;

// Ammunition a BaseArtilleryEntity loads; shoot creates and launches the projectile(s).
public abstract class AbstractArtilleryAmmoItem extends BaseItem {
    public AbstractArtilleryAmmoItem(ItemGroup group) {
        super(group);
    }

    public abstract void shoot(BaseArtilleryEntity shooter);
}
