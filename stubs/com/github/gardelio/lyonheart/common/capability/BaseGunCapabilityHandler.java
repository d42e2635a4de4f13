// Replacement for the lyonheart library's BaseGunCapabilityHandler, written from its callers.
package com.github.gardelio.lyonheart.common.capability;

import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// Per-player gun state: which hand aims, how far the aim has come, and the held guns' timers.
public class BaseGunCapabilityHandler {
    private static final Map<PlayerEntity, GunState> STATES = new WeakHashMap<>();

    private static class GunState {
        @Nullable
        Hand aimingHand;
        float aimProgress;
        float prevAimProgress;
        ItemStack lastMainHand = ItemStack.field_190927_a;
        ItemStack lastOffHand = ItemStack.field_190927_a;
    }

    private static GunState getState(PlayerEntity player) {
        return STATES.computeIfAbsent(player, p -> new GunState());
    }

    public static boolean isAiming(PlayerEntity player) {
        return getAimingHand(player) != null;
    }

    @Nullable
    public static Hand getAimingHand(PlayerEntity player) {
        GunState state = STATES.get(player);
        return state == null ? null : state.aimingHand;
    }

    // 0 = hip, 1 = fully aimed, interpolated between the last two ticks.
    public static float getAimProgress(PlayerEntity player, float partialTick) {
        GunState state = STATES.get(player);
        if (state == null) {
            return 0F;
        }
        return state.prevAimProgress + (state.aimProgress - state.prevAimProgress) * partialTick;
    }

    // Starts (hand) or stops (null) aiming on this side; a client tells the server.
    public static void setAiming(PlayerEntity player, @Nullable Hand hand) {
        if (hand != null && !(player.func_184586_b(hand).func_77973_b() instanceof BaseGunItem)) {
            hand = null;
        }
        GunState state = getState(player);
        if (state.aimingHand == hand) {
            return;
        }
        state.aimingHand = hand;
        if (player.field_70170_p.field_72995_K && player == Lyonheart.LYONHEART_PROXY.getClientPlayer()) {
            CompoundNBT nbt = new CompoundNBT();
            nbt.func_74757_a("aiming", hand != null);
            nbt.func_74757_a("isMainHand", hand == Hand.MAIN_HAND);
            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:gun_aim", nbt));
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        PlayerEntity player = event.player;
        GunState state = getState(player);

        // Guns tick in hand; a gun that left the hand loses its running reload.
        ItemStack mainHand = player.func_184586_b(Hand.MAIN_HAND);
        ItemStack offHand = player.func_184586_b(Hand.OFF_HAND);
        if (state.lastMainHand != mainHand && state.lastMainHand != offHand && state.lastMainHand.func_77973_b() instanceof BaseGunItem) {
            BaseGunItem.cancelReload(state.lastMainHand);
        }
        if (state.lastOffHand != offHand && state.lastOffHand != mainHand && state.lastOffHand.func_77973_b() instanceof BaseGunItem) {
            BaseGunItem.cancelReload(state.lastOffHand);
        }
        state.lastMainHand = mainHand;
        state.lastOffHand = offHand;
        for (Hand hand : Hand.values()) {
            ItemStack stack = player.func_184586_b(hand);
            if (stack.func_77973_b() instanceof BaseGunItem) {
                ((BaseGunItem) stack.func_77973_b()).tickInHand(player, hand);
            }
        }

        // The local player aims while the use key is held.
        if (player.field_70170_p.field_72995_K && player == Lyonheart.LYONHEART_PROXY.getClientPlayer() && LyonheartClientInputHandler.KEY_USE != null) {
            boolean useDown = LyonheartClientInputHandler.KEY_USE.getState().isDown();
            if (!useDown && state.aimingHand != null) {
                setAiming(player, null);
            } else if (useDown && state.aimingHand == null) {
                if (mainHand.func_77973_b() instanceof BaseGunItem) {
                    setAiming(player, Hand.MAIN_HAND);
                } else if (offHand.func_77973_b() instanceof BaseGunItem) {
                    setAiming(player, Hand.OFF_HAND);
                }
            }
        }
        if (state.aimingHand != null && !(player.func_184586_b(state.aimingHand).func_77973_b() instanceof BaseGunItem)) {
            state.aimingHand = null;
        }

        float speed = 0.1F;
        Hand gunHand = state.aimingHand != null ? state.aimingHand : (mainHand.func_77973_b() instanceof BaseGunItem ? Hand.MAIN_HAND : offHand.func_77973_b() instanceof BaseGunItem ? Hand.OFF_HAND : null);
        if (gunHand != null) {
            speed = ((BaseGunItem) player.func_184586_b(gunHand).func_77973_b()).getAimingSpeed() / 100F;
        }
        state.prevAimProgress = state.aimProgress;
        state.aimProgress = state.aimingHand != null ? Math.min(1F, state.aimProgress + speed) : Math.max(0F, state.aimProgress - speed);
    }
}
