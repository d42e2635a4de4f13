// Replacement for the lyonheart library's IOverrideInteraction interface, written from its callers.
package com.github.gardelio.lyonheart.common.util.interfaces.item;

import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.enums.MouseInteractionKey;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;

// An item that replaces the vanilla attack/use of the mouse keys.
public interface IOverrideInteraction {
    // True cancels the vanilla attack or use.
    boolean shouldCancelInteraction(MouseInteractionKey key, PlayerEntity player, Hand hand);

    // The item's own action on the client; true = handled.
    boolean overrideInteraction(PlayerEntity player, MouseInteractionKey key, Hand hand, KeyState keyState);
}
