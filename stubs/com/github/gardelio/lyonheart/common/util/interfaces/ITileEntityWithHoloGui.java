// Replacement for the lyonheart library's ITileEntityWithHoloGui interface, written from its callers.
package com.github.gardelio.lyonheart.common.util.interfaces;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;

// A tile entity with a client holo GUI; events the GUI sends arrive here on the server.
public interface ITileEntityWithHoloGui {
    default void onHoloGuiEvent(PlayerEntity player, int eventId, @Nullable CompoundNBT extraData) {
    }
}
