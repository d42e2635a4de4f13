// Replacement for the lyonheart library's IOnBlockUsable interface, written from its callers.
package com.github.gardelio.lyonheart.common.util.interfaces.item;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

// An item that is used on the looked-at block over several ticks (see OnBlockUsableCapabilityHandler).
public interface IOnBlockUsable {
    // Runs every tick of the use on both sides; false ends the use.
    boolean onBlockUseTick(PlayerEntity player, ItemStack heldItem);

    boolean canUseOnBlock(PlayerEntity player, ItemStack heldItem, BlockPos pos, BlockState state);

    // Ticks the use lasts; -1 = until onBlockUseTick returns false.
    int getOnBlockUseDuration(PlayerEntity player, ItemStack heldItem, BlockPos pos);

    boolean canSwitchToPos(PlayerEntity player, BlockPos oldPos, BlockPos newPos);
}
