// Replacement for the lyonheart library's IViewBobStrength interface, written from its callers.
package com.github.gardelio.lyonheart.common.item.base;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

// An item that scales camera bobbing while held (1 = normal).
public interface IViewBobStrength {
    double getViewBobStrength(PlayerEntity player, ItemStack stack, float partialTick);
}
