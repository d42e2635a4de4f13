// Replacement for the lyonheart library's DualWieldingCapabilityHandler, written from its callers.
package com.github.gardelio.lyonheart.common.capability;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// Per-player dual-wield timing: ticks since each hand last acted (registered on the Forge bus by the mod).
public class DualWieldingCapabilityHandler {
    private static final Map<PlayerEntity, int[]> TICKS_SINCE_USE = new WeakHashMap<>();

    private static int[] getTicks(PlayerEntity player) {
        return TICKS_SINCE_USE.computeIfAbsent(player, p -> new int[] {Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2});
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            int[] ticks = getTicks(event.player);
            ticks[0]++;
            ticks[1]++;
        }
    }

    public static void onHandUsed(PlayerEntity player, Hand hand) {
        getTicks(player)[hand.ordinal()] = 0;
    }

}
