// Replacement for the lyonheart library's MouseInteractionKey enum, written from its callers.
package com.github.gardelio.lyonheart.common.util.enums;

import com.github.gardelio.lyonheart.common.util.handler.DualWieldingHandler;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;

public enum MouseInteractionKey {
    ATTACK(HandSide.LEFT),
    USE(HandSide.RIGHT);

    private final HandSide dualWieldSide;

    MouseInteractionKey(HandSide dualWieldSide) {
        this.dualWieldSide = dualWieldSide;
    }

    // While dual wielding, attack acts on the left hand and use on the right; otherwise both act on the main hand.
    public Hand getDualWieldHand(PlayerEntity player) {
        if (!DualWieldingHandler.canDualWield(player)) {
            return Hand.MAIN_HAND;
        }
        return player.func_184591_cq() == dualWieldSide ? Hand.MAIN_HAND : Hand.OFF_HAND;
    }
}
