// Replacement for the lyonheart library's per-hand value holder, written from its callers.
package com.github.gardelio.lyonheart.common.util.other;

import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;

import java.util.function.Function;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;

public class HandSpecificData<T> {
    private final T left;
    private final T right;

    protected HandSpecificData(T left, T right) {
        this.left = left;
        this.right = right;
    }

    // Each hand's value, stored by the side that hand is on for this entity.
    public static <T> HandSpecificData<T> fromHand(LivingEntity entity, Function<Hand, T> byHand) {
        return new HandSpecificData<>(byHand.apply(EntityHelper.getHand(HandSide.LEFT, entity)), byHand.apply(EntityHelper.getHand(HandSide.RIGHT, entity)));
    }

    public static <T> HandSpecificData<T> fromHandSide(PlayerEntity player, T left, T right) {
        return new HandSpecificData<>(left, right);
    }

    public static <T> HandSpecificData<T> fromHandSide(PlayerEntity player, Function<HandSide, T> bySide) {
        return new HandSpecificData<>(bySide.apply(HandSide.LEFT), bySide.apply(HandSide.RIGHT));
    }

    public T get(HandSide side) {
        return side == HandSide.LEFT ? left : right;
    }

    public T leftHand() {
        return left;
    }

    public T rightHand() {
        return right;
    }
}
