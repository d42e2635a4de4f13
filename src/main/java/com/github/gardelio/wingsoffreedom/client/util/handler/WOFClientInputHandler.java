/*
 * Turns raw key, mouse and scroll input into gear actions, mostly by sending named input messages
 * to the server. register creates the key bindings and the six dash entries, and it must run
 * before any event arrives, because the tick and scroll handlers and two of the overrides read
 * those static fields. At the end of each client tick, onClientTick polls the tracked key states
 * and sends hook, mode, attack, blade and potato messages. The static cooldown and left/right flag
 * carry the slashing-attack state from one tick to the next. onMouseScroll turns scrolling into
 * hook-angle changes while the angle key is held.
 */
package com.github.gardelio.wingsoffreedom.client.util.handler;

import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.lyonheart.client.util.other.DoubleClickKeyBinding;
import com.github.gardelio.lyonheart.client.util.other.KeyBindingOverride;
import com.github.gardelio.lyonheart.client.util.other.TrackedKeyBinding;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.enums.MouseInteractionKey;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.lyonheart.common.util.other.Tuple;
import com.github.gardelio.wingsoffreedom.client.util.other.TDMModeKeyBinding;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.SpecialAttackCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler.WearableSlots;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.item.APTDMGHandleItem;
import com.github.gardelio.wingsoffreedom.common.item.DefaultTDMGHandleItem;
import com.github.gardelio.wingsoffreedom.common.item.TDMGearItem;
import com.github.gardelio.wingsoffreedom.common.message.PerformSpecialAttackMessage;
import com.github.gardelio.wingsoffreedom.common.message.WOFMessageHandler;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.lwjgl.glfw.GLFW;

import static com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler.KEY_ATTACK_OVERRIDE_DUAL_WIELD;
import static com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler.KEY_RELOAD;
import static com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler.KEY_USE;
import static com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler.KEY_USE_OVERRIDE_DUAL_WIELD;
import static com.github.gardelio.lyonheart.client.util.other.TrackedKeyBinding.registerKeyBinding;
import static com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler.EXTERN_CHANNEL;
import static com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler.getStackHandlerFromPlayer;
import static com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler.TDMG_CAP;
import static net.minecraftforge.client.settings.KeyConflictContext.IN_GAME;

/**
 * Holds only static state and handlers, so one copy of the cooldown and attack-side flag is shared
 * by the whole client.
 */
public class WOFClientInputHandler {
    
    public static final String TDMG_CATEGORY = "wingsoffreedom.category.tdmg";

    /**
     * Flips after each started slash. Since it starts false, the first slash is
     * SLASHING_ATTACK_RIGHT, the next SLASHING_ATTACK_LEFT, and so on.
     */
    private static boolean wasLastTDMGAttackFromRight = false;
    /**
     * Counts down by one per tick, but only on ticks where the dual-handle slash branch is
     * reached. It is never allowed below zero.
     */
    private static int tdmgAttackCooldown = 0;

    /**
     * These stay null until register runs, so any tick or scroll event handled before that would
     * fail on them.
     */
    public static TrackedKeyBinding EQUIP_HANDLES, TOGGLE_TDM_MODE;
    public static TrackedKeyBinding TDMG_SHOOT_RIGHT_HOOK;
    public static TrackedKeyBinding TDMG_SHOOT_LEFT_HOOK;
    public static DoubleClickKeyBinding TDMG_BOOST;
    public static TrackedKeyBinding TDMG_REEL_IN;
    public static TrackedKeyBinding TDMG_EXTEND_WIRES;
    public static TrackedKeyBinding TDMG_SET_HOOK_ANGLE;
    public static TrackedKeyBinding TDMG_ATTACK;

    /**
     * Pairs each double-click binding with the direction handed to performDash when that binding
     * is double-clicked.
     */
    public static List<Tuple<DoubleClickKeyBinding, Vector3d>> DASH_KEYBINDINGS = new ArrayList<>();

    //Blades
    public static final KeyBindingOverride RELOAD_BLADE_ATTACK_KEY = new KeyBindingOverride(KEY_ATTACK_OVERRIDE_DUAL_WIELD, (player) -> {
        // Looks at the hand that the attack key uses under dual wielding. The override is active
        // only if that hand holds a TDMG handle, the reload key is down and the leading player
        // check is false.
        ItemStack stackInHand = player.func_184586_b(MouseInteractionKey.ATTACK.getDualWieldHand(player));
        return !player.func_175149_v() && stackInHand.func_77973_b() == WOFInit.Item.TDMG_HANDLE.get() && KEY_RELOAD.getState().isDown();
    });

    public static final KeyBindingOverride RELOAD_BLADE_USE_KEY = new KeyBindingOverride(KEY_USE_OVERRIDE_DUAL_WIELD, (player) -> {
        // The same rule as the attack-key override, but it checks the hand tied to the use key.
        ItemStack stackInHand = player.func_184586_b(MouseInteractionKey.USE.getDualWieldHand(player));
        return !player.func_175149_v() && stackInHand.func_77973_b() == WOFInit.Item.TDMG_HANDLE.get() && KEY_RELOAD.getState().isDown();
    });

    /**
     * The binding is passed as a supplier because TDMG_SHOOT_RIGHT_HOOK is still null while static
     * fields initialise, and it is only assigned in register. This override is active only when
     * the plain use override is active and its key is the same key as one of the two hook
     * bindings. That lets reload plus a shared mouse button still switch blades.
     */
    public static final KeyBindingOverride RELOAD_BLADE_USE_KEY_TDM_MODE = new KeyBindingOverride(() -> TDMG_SHOOT_RIGHT_HOOK.getKeyBinding(), (player) ->
            RELOAD_BLADE_USE_KEY.isOverrideActive(player) && (TDMG_SHOOT_RIGHT_HOOK.getKeyBinding().getKey().equals(RELOAD_BLADE_USE_KEY.getKeyBinding().getKey()) || TDMG_SHOOT_LEFT_HOOK.getKeyBinding().getKey().equals(RELOAD_BLADE_USE_KEY.getKeyBinding().getKey())));

    /**
     * Mirrors the override above for the attack key, with the left hook binding read lazily for
     * the same null-at-init reason.
     */
    public static final KeyBindingOverride RELOAD_BLADE_ATTACK_KEY_TDM_MODE = new KeyBindingOverride(() -> TDMG_SHOOT_LEFT_HOOK.getKeyBinding(), (player) ->
            RELOAD_BLADE_ATTACK_KEY.isOverrideActive(player) && (TDMG_SHOOT_RIGHT_HOOK.getKeyBinding().getKey().equals(RELOAD_BLADE_ATTACK_KEY.getKeyBinding().getKey()) || TDMG_SHOOT_LEFT_HOOK.getKeyBinding().getKey().equals(RELOAD_BLADE_ATTACK_KEY.getKeyBinding().getKey())));

    //Thunderspears
    public static final KeyBindingOverride TOOGLE_THUNDERSPEARS = new KeyBindingOverride(KEY_RELOAD::getKeyBinding, (player) ->
            !player.func_175149_v() &&
                    player.func_213453_ef() &&
                    (player.func_184586_b(Hand.MAIN_HAND).func_77973_b() == WOFInit.Item.TDMG_HANDLE.get() || player.func_184586_b(Hand.OFF_HAND).func_77973_b() == WOFInit.Item.TDMG_HANDLE.get()));

    /**
     * Sits on a binding read from the game settings. It is active when the off-hand stack is a
     * single item of one fixed vanilla type, the main-hand check passes and a second settings key
     * is held.
     */
    public static final KeyBindingOverride SPLIT_POTATO = new KeyBindingOverride(() -> Minecraft.func_71410_x().field_71474_y.field_74313_G, (player) ->
            !player.func_175149_v() && player.func_184592_cb().func_77973_b() == Items.field_151168_bH && player.func_184592_cb().func_190916_E() == 1
                    && player.func_184614_ca().func_190926_b() && Minecraft.func_71410_x().field_71474_y.field_228046_af_.func_151470_d());

    /*
        Events
    */

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acts only in the END phase, so each tick is handled once, after that tick's input
        // updates.
        if (event.phase == TickEvent.Phase.END) {
            ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;

            // There may be no player, as on the menu screen. If the leading player check is true,
            // all input handling is skipped, including the potato split.
            if (player != null && !player.func_175149_v()) {
                final ItemStack tdmg = getStackHandlerFromPlayer(player).getStackInSlot(WearableSlots.TDMG_SLOT.getSlotIndex());
                final Optional<TDMGMovementCapabilityHandler.TDMGMovementCap> tdmgMovementCap = TDMGMovementCapabilityHandler.getTDMGMovementCap(player);

                ItemStack stackMainHand = player.func_184586_b(Hand.MAIN_HAND);
                ItemStack stackOffHand = player.func_184586_b(Hand.OFF_HAND);

                // Nothing gear-related runs unless the worn gear slot holds some TDMGearItem and
                // the movement capability exists. The later get() calls rely on this check.
                if (tdmg.func_77973_b() instanceof TDMGearItem && tdmgMovementCap.isPresent()) {
                    // Mode toggle and handle equip fire only on the first tick of a press, so
                    // holding the key sends one message.
                    if (TOGGLE_TDM_MODE.getState() == KeyState.INITIAL_PRESS)
                        EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("wingsoffreedom:tdmg_toggle_tdm_mode"));

                    if (EQUIP_HANDLES.getState() == KeyState.INITIAL_PRESS)
                        EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("wingsoffreedom:tdmg_equip_handles"));

                    CompoundNBT nbt = new CompoundNBT();
                    // With hold on, pressing fires a hook and releasing sends false. With hold
                    // off, only presses count and always send true. For example, hold on and a
                    // left release gives ShootLeftHook=false, while a left press gives true.
                    boolean hold = WOFConfigHandler.CLIENT.TDMG_HOOKS_HOLD.get();
                    // A hook can be fired only if the hand on that body side holds a handle this
                    // gear accepts. Left and right are resolved by side, not by main or off hand.
                    if (((TDMGearItem) tdmg.func_77973_b()).isHandleCompatible(player.func_184586_b(EntityHelper.getHand(HandSide.LEFT, player)))
                            && (TDMG_SHOOT_LEFT_HOOK.getState() == KeyState.INITIAL_PRESS || TDMG_SHOOT_LEFT_HOOK.getState() == KeyState.RELEASE && hold)){
                        nbt.func_74757_a("ShootLeftHook", TDMG_SHOOT_LEFT_HOOK.getState() == KeyState.INITIAL_PRESS || !hold);
                    }
                    if (((TDMGearItem) tdmg.func_77973_b()).isHandleCompatible(player.func_184586_b(EntityHelper.getHand(HandSide.RIGHT, player)))
                            && (TDMG_SHOOT_RIGHT_HOOK.getState() == KeyState.INITIAL_PRESS || TDMG_SHOOT_RIGHT_HOOK.getState() == KeyState.RELEASE && hold)){
                        nbt.func_74757_a("ShootRightHook", TDMG_SHOOT_RIGHT_HOOK.getState() == KeyState.INITIAL_PRESS || !hold);
                    }
                    // Left and right changes share one message, and an empty compound means
                    // nothing changed, so no packet is sent.
                    if(!nbt.isEmpty()){
                        EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("wingsoffreedom:tdmg_shoot_hook", nbt));
                    }

                    // Dashing needs the boost key held while a direction key is double-clicked.
                    // Several directions double-clicked on the same tick each trigger their own
                    // performDash.
                    if (TDMG_BOOST.getState().isDown()) {
                        for (Tuple<DoubleClickKeyBinding, Vector3d> dashKeyBinding : DASH_KEYBINDINGS) {
                            if (dashKeyBinding.a.wasDoubleClicked()) {
                                TDMPhysicsHandler.performDash(player, dashKeyBinding.b);
                            }
                        }
                    }

                    // Attacks are handled only in TDM mode, and nbt is reset so the hook flags are
                    // not carried over.
                    if (tdmgMovementCap.get().isTDMModeActive()) {
                        nbt = new CompoundNBT();

                        // shootThunderspear sits last in the && chain, so it runs only after the
                        // press, item and thunderspear-state checks pass. If it returns false, the
                        // off hand is tried next, then the slash branch.
                        if (TDMG_ATTACK.getState() == KeyState.INITIAL_PRESS && stackMainHand.func_77973_b() == WOFInit.Item.TDMG_HANDLE.get() && DefaultTDMGHandleItem.getHandleState(stackMainHand).isThunderspear() && DefaultTDMGHandleItem.shootThunderspear(player, Hand.MAIN_HAND)) {
                            nbt.func_74757_a("isMainHand", true);
                            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("wingsoffreedom:tdmg_shoot_thunderspears", nbt));
                        } else if (TDMG_ATTACK.getState() == KeyState.INITIAL_PRESS && stackOffHand.func_77973_b() == WOFInit.Item.TDMG_HANDLE.get() && DefaultTDMGHandleItem.getHandleState(stackOffHand).isThunderspear() && DefaultTDMGHandleItem.shootThunderspear(player, Hand.OFF_HAND)) {
                            nbt.func_74757_a("isMainHand", false);
                            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("wingsoffreedom:tdmg_shoot_thunderspears", nbt));
                        } else if (stackMainHand.func_77973_b() == WOFInit.Item.TDMG_HANDLE.get() && stackOffHand.func_77973_b() == WOFInit.Item.TDMG_HANDLE.get()) {
                            // The decrement comes before the check. A cooldown of 15 set on one
                            // tick reaches 0 on the 15th following tick that gets here, and that
                            // is the first tick that can act again.
                            tdmgAttackCooldown = Math.max(tdmgAttackCooldown - 1, 0);
                            // justChanged limits the checks below to ticks where the attack key
                            // changes state. A key held throughout a cooldown therefore starts
                            // nothing when the cooldown ends.
                            if (TDMG_ATTACK.getState().justChanged() && tdmgAttackCooldown == 0) {
                                SpecialAttackCapabilityHandler.getSpecialAttackCap(player).ifPresent(specialAttackCap -> {
                                    // The attack starts on the client and is also sent to the
                                    // server. Both use the same side, chosen from the flag before
                                    // it flips.
                                    if (TDMG_ATTACK.getState() == KeyState.INITIAL_PRESS && !specialAttackCap.isAttackInProgress()) {
                                        specialAttackCap.startAttack(player, wasLastTDMGAttackFromRight ? SpecialAttackCapabilityHandler.SpecialAttacks.SLASHING_ATTACK_LEFT : SpecialAttackCapabilityHandler.SpecialAttacks.SLASHING_ATTACK_RIGHT);
                                        WOFMessageHandler.MAIN_CHANNEL.sendToServer(PerformSpecialAttackMessage.startAttack(wasLastTDMGAttackFromRight ? SpecialAttackCapabilityHandler.SpecialAttacks.SLASHING_ATTACK_LEFT : SpecialAttackCapabilityHandler.SpecialAttacks.SLASHING_ATTACK_RIGHT));
                                        wasLastTDMGAttackFromRight = !wasLastTDMGAttackFromRight;
                                    } else if (TDMG_ATTACK.getState() == KeyState.RELEASE && specialAttackCap.isCharging() && (specialAttackCap.getCurrentAttack() == SpecialAttackCapabilityHandler.SpecialAttacks.SLASHING_ATTACK_LEFT || specialAttackCap.getCurrentAttack() == SpecialAttackCapabilityHandler.SpecialAttacks.SLASHING_ATTACK_RIGHT)) {
                                        // A release while a slash is charging ends the charge,
                                        // runs it locally and tells the server.
                                        specialAttackCap.endChargingAndAttack(player);
                                        WOFMessageHandler.MAIN_CHANNEL.sendToServer(PerformSpecialAttackMessage.endCharging());

                                        // Blocks new slashes for the attack's duration plus 5
                                        // ticks. A duration of 10 gives 15.
                                        tdmgAttackCooldown = specialAttackCap.getCurrentAttack().getAttackDuration() + 5;
                                    }
                                });
                            }
                        }

                        // This is checked separately from the chain above, so one press can both
                        // reach that chain and fire an AP handle here.
                        if ((stackMainHand.func_77973_b() == WOFInit.Item.APTDMG_HANDLE.get() || stackOffHand.func_77973_b() == WOFInit.Item.APTDMG_HANDLE.get()) && TDMG_ATTACK.getState() == KeyState.INITIAL_PRESS) {
                            // The shot counts are read from both stacks, even when only one of
                            // them is an AP handle.
                            boolean isMainHandReady = APTDMGHandleItem.getShotsLeft(stackMainHand) > 0;
                            boolean isOffHandReady = APTDMGHandleItem.getShotsLeft(stackOffHand) > 0;
                            // A hand fires only while no hook is out on its body side. The main
                            // hand wins when both can fire.
                            if(stackMainHand.func_77973_b() == WOFInit.Item.APTDMG_HANDLE.get() && isMainHandReady && tdmgMovementCap.get().getHook(EntityHelper.getHandSide(Hand.MAIN_HAND, player), player.field_70170_p) == null){
                                ((APTDMGHandleItem)stackMainHand.func_77973_b()).dualWield(player, Hand.MAIN_HAND, true);
                            }
                            else if(stackOffHand.func_77973_b() == WOFInit.Item.APTDMG_HANDLE.get() && isOffHandReady && tdmgMovementCap.get().getHook(EntityHelper.getHandSide(Hand.OFF_HAND, player), player.field_70170_p) == null){
                                ((APTDMGHandleItem)stackOffHand.func_77973_b()).dualWield(player, Hand.OFF_HAND, true);
                            }
                            else if(!isMainHandReady && !isOffHandReady){
                                // Reload is requested only when neither stack has shots left. If a
                                // hand has shots but its hook is out, nothing happens.
                                EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:gun_reload"));
                            }
                        }

                    }

                    // Blade and thunderspear actions require exactly the TDM_GEAR item, not just
                    // any TDMGearItem.
                    if (tdmg.func_77973_b() == WOFInit.Item.TDM_GEAR.get()) {
                        // Either the plain override or its TDM-mode twin can trigger the switch,
                        // whichever binding reports the initial press.
                        if (RELOAD_BLADE_USE_KEY.getKeyState() == KeyState.INITIAL_PRESS || RELOAD_BLADE_USE_KEY_TDM_MODE.getKeyState() == KeyState.INITIAL_PRESS) {
                            nbt = new CompoundNBT();
                            // isMainHand tells the server which hand's blade to switch, taken from
                            // the hand the use key maps to.
                            nbt.func_74757_a("isMainHand", MouseInteractionKey.USE.getDualWieldHand(player) == Hand.MAIN_HAND);
                            EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("wingsoffreedom:tdmg_switch_blade", nbt));
                        }

                        if (RELOAD_BLADE_ATTACK_KEY.getKeyState() == KeyState.INITIAL_PRESS || RELOAD_BLADE_ATTACK_KEY_TDM_MODE.getKeyState() == KeyState.INITIAL_PRESS) {
                            nbt = new CompoundNBT();
                            nbt.func_74757_a("isMainHand", MouseInteractionKey.ATTACK.getDualWieldHand(player) == Hand.MAIN_HAND);
                            EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("wingsoffreedom:tdmg_switch_blade", nbt));
                        }

                        // The thunderspear toggle sits on the reload key. It is active only when
                        // the player condition holds and a TDMG handle is in either hand.
                        if (TOOGLE_THUNDERSPEARS.getKeyState() == KeyState.INITIAL_PRESS)
                            EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("wingsoffreedom:tdmg_toggle_thunderspears"));
                    }
                }

                // Runs whether or not gear is worn. It needs the potato override to be down and
                // the use key to be in its first pressed tick.
                if (SPLIT_POTATO.isDown() && KEY_USE.getState() == KeyState.INITIAL_PRESS)
                    EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("wingsoffreedom:split_potato"));
            }
        }
    }

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollEvent event) {
        // No spectator check is made here, unlike in the tick handler.
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null) {
            final ItemStack tdmg = getStackHandlerFromPlayer(player).getStackInSlot(WearableSlots.TDMG_SLOT.getSlotIndex());

            final ItemStack stackInMainHand = player.func_184586_b(Hand.MAIN_HAND);
            final ItemStack stackInOffHand = player.func_184586_b(Hand.OFF_HAND);

            if (tdmg.func_77973_b() instanceof TDMGearItem) {
                // The scroll is cancelled whenever the angle key is held with gear worn, even if
                // the capability is missing or no compatible handle is held, so the scroll never
                // changes the hotbar then.
                if (TDMG_SET_HOOK_ANGLE.getState().isDown()) {
                    tdmg.getCapability(TDMG_CAP).ifPresent(capability -> {
                        TDMGCapabilityHandler.TDMGCap tdmgCap = (TDMGCapabilityHandler.TDMGCap) capability;
                        // Hooks can be angled only if the gear allows split hooks and at least one
                        // hand holds a handle the gear accepts.
                        if (tdmgCap.canSplitHooks() && (((TDMGearItem) tdmg.func_77973_b()).isHandleCompatible(stackInMainHand) || ((TDMGearItem) tdmg.func_77973_b()).isHandleCompatible(stackInOffHand))) {
                            CompoundNBT nbt = new CompoundNBT();
                            // Scrolling up gives a negative step, and any delta of zero or below
                            // gives a positive one. With an increment of 5, a delta of 1.0 sends
                            // AngleIncrement -5.
                            nbt.func_74768_a("AngleIncrement", (event.getScrollDelta() > 0 ? -1 : 1) * WOFConfigHandler.CLIENT.TDMG_HOOK_ANGLE_INCREMENT.get());
                            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("wingsoffreedom:tdmg_increment_hook_angle", nbt));
                        }
                    });
                    event.setCanceled(true);
                }
            }
        }
    }

    /*
        Utility
    */

    public static boolean canChargeTDMGAttack() {
        // Stays true from the press until the key is reported UP again, so charging continues
        // while the key is held or being released.
        return TDMG_ATTACK.getState() != KeyState.UP;
    }

    /**
     * Must run before the first tick or scroll event. Each call replaces the binding fields but
     * adds to DASH_KEYBINDINGS.
     */
    public static void register(){
        EQUIP_HANDLES = registerKeyBinding(new KeyBinding("wingsoffreedom.key.equip_handles", IN_GAME, InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_H, TDMG_CATEGORY));

        TOGGLE_TDM_MODE = registerKeyBinding(new KeyBinding("wingsoffreedom.key.toggle_tdm_mode", IN_GAME, InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_Z, TDMG_CATEGORY));

        // The two hook bindings take the blade-reload overrides for their default mouse buttons:
        // the right button with the use override, the left with the attack override.
        TDMG_SHOOT_RIGHT_HOOK = registerKeyBinding(new TDMModeKeyBinding("wingsoffreedom.key.tdmg_shoot_right_hook", InputMappings.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, TDMG_CATEGORY)).addOverride(RELOAD_BLADE_USE_KEY);
        TDMG_SHOOT_LEFT_HOOK = registerKeyBinding(new TDMModeKeyBinding("wingsoffreedom.key.tdmg_shoot_left_hook", InputMappings.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, TDMG_CATEGORY)).addOverride(RELOAD_BLADE_ATTACK_KEY);

        // Boost is made a double-click binding, but the tick handler only checks whether it is
        // down, while the direction keys carry the double-click test.
        TDMG_BOOST = DoubleClickKeyBinding.registerKeyBinding(new TDMModeKeyBinding("wingsoffreedom.key.tdmg_boost", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_CONTROL, TDMG_CATEGORY));
        TDMG_REEL_IN = registerKeyBinding(new TDMModeKeyBinding("wingsoffreedom.key.tdmg_reel_in", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_ALT, TDMG_CATEGORY));
        TDMG_EXTEND_WIRES = registerKeyBinding(new TDMModeKeyBinding("wingsoffreedom.key.tdmg_extend_wires", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_V, TDMG_CATEGORY));
        TDMG_SET_HOOK_ANGLE = registerKeyBinding(new TDMModeKeyBinding("wingsoffreedom.key.tdmg_set_hook_angle", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_G, TDMG_CATEGORY));
        TDMG_ATTACK = registerKeyBinding(new TDMModeKeyBinding("wingsoffreedom.key.tdmg_attack", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_F, TDMG_CATEGORY));

        // Six bindings from the game settings are each wrapped for double-click detection and
        // paired with a unit vector: ±z, ±x and ±y. Each call appends six entries, so a second
        // call would make the tick loop visit every direction twice.
        DASH_KEYBINDINGS.add(new Tuple(DoubleClickKeyBinding.registerKeyBinding(Minecraft.func_71410_x().field_71474_y.field_74351_w), new Vector3d(0, 0, 1)));
        DASH_KEYBINDINGS.add(new Tuple(DoubleClickKeyBinding.registerKeyBinding(Minecraft.func_71410_x().field_71474_y.field_74368_y), new Vector3d(0, 0, -1)));
        DASH_KEYBINDINGS.add(new Tuple(DoubleClickKeyBinding.registerKeyBinding(Minecraft.func_71410_x().field_71474_y.field_74370_x), new Vector3d(1, 0, 0)));
        DASH_KEYBINDINGS.add(new Tuple(DoubleClickKeyBinding.registerKeyBinding(Minecraft.func_71410_x().field_71474_y.field_74366_z), new Vector3d(-1, 0, 0)));
        DASH_KEYBINDINGS.add(new Tuple(DoubleClickKeyBinding.registerKeyBinding(Minecraft.func_71410_x().field_71474_y.field_74314_A), new Vector3d(0, 1, 0)));
        DASH_KEYBINDINGS.add(new Tuple(DoubleClickKeyBinding.registerKeyBinding(Minecraft.func_71410_x().field_71474_y.field_228046_af_), new Vector3d(0, -1, 0)));
    }
}
