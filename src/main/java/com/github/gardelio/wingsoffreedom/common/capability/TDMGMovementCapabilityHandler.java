/*
 * Keeps per-player movement state for the gear worn in the wearable gear slot: a mode flag,
 * gas-fed boost ticks, a hook angle, wire lengths and up to two hook entities, one per hand side.
 * On the server, a player tick handler decides when hooks must be pulled back, respawns hooks
 * saved at logout, and tops up boost from gas cartridges; on the client it runs physics for the
 * local player only. Whenever the state is marked dirty, the tick syncs it: the server pushes the
 * full state to trackers and the player, while a client sends only an entity id, which the server
 * answers with a full copy. Logout stores stuck hooks as NBT, which Storage writes under a nested
 * key and restores on load.
 */
package com.github.gardelio.wingsoffreedom.common.capability;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.common.capability.base.BaseCapabilityProviderSupplier;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.SyncCapMessage;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.client.util.handler.TDMPhysicsHandler;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatsEnum;
import com.github.gardelio.wingsoffreedom.common.entity.TDMGHookEntity;
import com.github.gardelio.wingsoffreedom.common.item.GasCartridgeItem;
import com.github.gardelio.wingsoffreedom.common.item.TDMGearItem;

import java.util.Optional;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Static event handlers and the network sync entry point; the nested TDMGMovementCap holds the
 * actual state.
 */
public class TDMGMovementCapabilityHandler {
    /**
     * Stays null until Forge injects the registered capability.
     */
    @CapabilityInject(TDMGMovementCap.class)
    public static Capability<TDMGMovementCap> TDMG_MOVEMENT_CAP = null;

    /**
     * Routes SyncCapMessage packets to handleSync; the same key is used when sending and when
     * registering the listener.
     */
    public static final ResourceLocation TDMG_MOVEMENT_CAP_KEY = new ResourceLocation("wingsoffreedom", "general_tdmg");
    public static final BaseCapabilityProviderSupplier<TDMGMovementCap> TDMG_MOVEMENT_CAP_PROVIDER_SUPPLIER = new BaseCapabilityProviderSupplier<>(true);

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // All work happens in the START phase; the END phase returns at once.
        if (event.phase == TickEvent.Phase.END) return;
        event.player.getCapability(TDMG_MOVEMENT_CAP).ifPresent(capability -> {
            // Read fresh every tick; the slot may hold an empty stack or a non-gear item, which
            // the checks below allow for.
            ItemStack tdmGear = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(event.player).getStackInSlot(WOFWearablesCapabilityHandler.WearableSlots.TDMG_SLOT.getSlotIndex());
            // This branch runs on the server, as shown by the PacketDistributor send below; the
            // else branch is the client.
            if (!event.player.field_70170_p.field_72995_K) {
                // Both hooks are recalled when any one holds: no gear item in the slot, the
                // func_184218_aH check passes, mode is on but the gear no longer allows it, or
                // mode is off while a hook still exists. The cast in the third test is only
                // reached once the first test has shown the item is gear.
                if (!(tdmGear.func_77973_b() instanceof TDMGearItem) || event.player.func_184218_aH() || (capability.isTDMModeActive() && !((TDMGearItem) tdmGear.func_77973_b()).canActivateTDMMode(event.player, !event.player.field_70170_p.field_72995_K)) || (!capability.isTDMModeActive() && (capability.getHook(HandSide.LEFT, event.player.field_70170_p) != null || capability.getHook(HandSide.RIGHT, event.player.field_70170_p) != null))) {
                    capability.disconnectHook(event.player, HandSide.LEFT);
                    capability.disconnectHook(event.player, HandSide.RIGHT);
                    if (capability.isTDMModeActive()) {
                        capability.setTDMModeActive(event.player, false);
                    }
                } else {
                    // With valid gear, each side is judged on its own and recalled only if the
                    // gear says so.
                    for (HandSide handSide : HandSide.values()) {
                        TDMGHookEntity hook = capability.getHook(handSide, event.player.field_70170_p);
                        if (hook != null && ((TDMGearItem) tdmGear.func_77973_b()).shouldDisconnectHook(event.player, hook, handSide, capability)) {
                            capability.disconnectHook(event.player, handSide);
                        }
                    }
                }
                // Set only by Storage.readNBT after loading saved hooks; cleared even when
                // serializedHooks is null, so it does not run again until the next load.
                if (capability.addHooksToWorld) {
                    if (capability.serializedHooks != null) {
                        if (capability.serializedHooks.func_74764_b("LeftHook")) {
                            // Each saved hook is rebuilt from its NBT, added to the player's world
                            // and cached as that side's hook through setHook, which also marks the
                            // state dirty.
                            TDMGHookEntity leftHook = new TDMGHookEntity(WOFInit.EntityType.TDMG_HOOK.get(), event.player.field_70170_p);
                            leftHook.deserializeNBT(capability.serializedHooks.func_74775_l("LeftHook"));
                            leftHook.field_98038_p = true;
                            event.player.field_70170_p.func_217376_c(leftHook);
                            capability.setHook(HandSide.LEFT, leftHook);
                        }
                        if (capability.serializedHooks.func_74764_b("RightHook")) {
                            TDMGHookEntity rightHook = new TDMGHookEntity(WOFInit.EntityType.TDMG_HOOK.get(), event.player.field_70170_p);
                            rightHook.deserializeNBT(capability.serializedHooks.func_74775_l("RightHook"));
                            rightHook.field_98038_p = true;
                            event.player.field_70170_p.func_217376_c(rightHook);
                            capability.setHook(HandSide.RIGHT, rightHook);
                        }
                    }
                    capability.addHooksToWorld = false;
                }
                // Keeps at least 10 boost ticks when gas allows: with 3.5 left, (int)(10 - 3.5 +
                // 0.5) = 7 ticks are requested.
                if (capability.boostTicksLeft < 10.0D) {
                    capability.refillGas(event.player, (int) (10.0D - capability.boostTicksLeft + 0.5D));
                }
            } else {
                // Physics runs only for the local player; other players' copies on this client
                // change only through sync.
                if (event.player == Lyonheart.LYONHEART_PROXY.getClientPlayer()) {
                    TDMPhysicsHandler.applyTDMPhysics(event.player, tdmGear, capability);
                }
            }
            // One sync per dirty tick, then the flag is cleared; most setters in the capability
            // set it.
            if (capability.isDirty) {
                CompoundNBT nbt = new CompoundNBT();
                nbt.func_74768_a("EntityId", event.player.func_145782_y());
                // On the server the compound then gets the full state; a client sends just
                // EntityId, which handleSync on the server treats as a request.
                SyncCapMessage message = new SyncCapMessage(TDMG_MOVEMENT_CAP_KEY, nbt);
                if (!event.player.field_70170_p.field_72995_K) {
                    nbt.func_218657_a("Cap", capability.serializeNBT());
                    nbt.func_218657_a("AdditionalSyncData", capability.getAdditionalSyncData());
                    // Reaches every client tracking this player as well as the player's own
                    // client.
                    LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> event.player), message);
                } else {
                    LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(message);
                }
                capability.isDirty = false;
            }
        });
    }

    @SubscribeEvent
    public static void onPlayerDisconnect(PlayerEvent.PlayerLoggedOutEvent event) {
        PlayerEntity player = event.getPlayer();
        // Only hooks that are stuck and not returning are saved, with their UUID tag removed,
        // under LeftHook or RightHook.
        getTDMGMovementCap(player).ifPresent(tdmgMovementCap -> {
            CompoundNBT nbt = new CompoundNBT();
            for (HandSide handSide : HandSide.values()) {
                TDMGHookEntity hook = tdmgMovementCap.getHook(handSide, player.field_70170_p);
                if (hook != null && hook.isStuck() && !hook.isReturning()) {
                    CompoundNBT serializedHook = hook.serializeNBT();
                    serializedHook.func_82580_o("UUID");
                    nbt.func_218657_a(handSide == HandSide.LEFT ? "LeftHook" : "RightHook", serializedHook);
                }
            }
            // An empty result becomes null, so Storage.writeNBT adds no Hooks key.
            tdmgMovementCap.serializedHooks = nbt.isEmpty() ? null : nbt;
        });
    }

    @SubscribeEvent
    public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Server only: both hooks are recalled on a dimension change, since getHook looks up hook
        // ids in the player's current world.
        if (!event.getPlayer().field_70170_p.field_72995_K) {
            getTDMGMovementCap(event.getPlayer()).ifPresent(tdmgMovementCap -> {
                tdmgMovementCap.disconnectHook(event.getPlayer(), HandSide.LEFT);
                tdmgMovementCap.disconnectHook(event.getPlayer(), HandSide.RIGHT);
            });
        }
    }

    /**
     * Listener for SyncCapMessage on both sides. The target is found by EntityId in the sender's
     * or receiver's world; a message without EntityId, or one naming a non-player, is ignored. On
     * a client, whichever of Cap and AdditionalSyncData is present is applied to that player's
     * capability.
     */
    public static void handleSync(CompoundNBT serializedCap, Supplier<NetworkEvent.Context> context) {
        PlayerEntity player = Lyonheart.LYONHEART_PROXY.getSenderOrReceiver(context);
        if (player != null) {
            if (serializedCap.func_74764_b("EntityId")) {
                Entity entity = player.field_70170_p.func_73045_a(serializedCap.func_74762_e("EntityId"));
                if (entity instanceof PlayerEntity) {
                    if (context.get().getDirection().getReceptionSide() == LogicalSide.CLIENT) {
                        entity.getCapability(TDMG_MOVEMENT_CAP).ifPresent(cap -> {
                            if (serializedCap.func_74764_b("Cap"))
                                cap.deserializeNBT(serializedCap.func_74775_l("Cap"));
                            if (serializedCap.func_74764_b("AdditionalSyncData"))
                                cap.readAdditionalSyncData(serializedCap.func_74775_l("AdditionalSyncData"));
                        });
                    } else if (context.get().getDirection().getReceptionSide() == LogicalSide.SERVER && player instanceof ServerPlayerEntity) {
                        entity.getCapability(TDMG_MOVEMENT_CAP).ifPresent(cap -> {
                            CompoundNBT toSync = new CompoundNBT();
                            toSync.func_218657_a("Cap", cap.serializeNBT());
                            toSync.func_218657_a("AdditionalSyncData", cap.getAdditionalSyncData());
                            toSync.func_74768_a("EntityId", entity.func_145782_y());
                            LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new SyncCapMessage(TDMG_MOVEMENT_CAP_KEY, toSync));
                        });
                    }
                }
            }
        }
    }

    /**
     * Empty when the entity does not have the capability.
     */
    public static Optional<TDMGMovementCap> getTDMGMovementCap(LivingEntity living) {
        return living.getCapability(TDMG_MOVEMENT_CAP).resolve();
    }

    /**
     * Provider for attaching the capability, built around the injected TDMG_MOVEMENT_CAP.
     */
    public static ICapabilityProvider getProvider() {
        return TDMG_MOVEMENT_CAP_PROVIDER_SUPPLIER.apply(TDMG_MOVEMENT_CAP);
    }

    /**
     * Registers the capability with its Storage and default factory, and hooks handleSync to the
     * sync key so incoming sync messages for this key reach it.
     */
    public static void register() {
        CapabilityManager.INSTANCE.register(TDMGMovementCap.class, new Storage(), TDMGMovementCap::new);
        SyncCapMessage.addListener(TDMG_MOVEMENT_CAP_KEY, TDMGMovementCapabilityHandler::handleSync);
    }

    public static class Storage implements Capability.IStorage<TDMGMovementCap> {
        @Nullable
        @Override
        public INBT writeNBT(Capability<TDMGMovementCap> capability, TDMGMovementCap instance, Direction side) {
            // Saved hooks travel in a nested Hooks compound next to the capability's own fields,
            // only when present and non-empty.
            CompoundNBT serializedCap = instance.serializeNBT();
            if (instance.serializedHooks != null && !instance.serializedHooks.isEmpty()) {
                serializedCap.func_218657_a("Hooks", instance.serializedHooks);
            }
            return serializedCap;
        }

        @Override
        public void readNBT(Capability<TDMGMovementCap> capability, TDMGMovementCap instance, Direction side, INBT nbt) {
            if (nbt instanceof CompoundNBT) {
                CompoundNBT compoundNBT = (CompoundNBT) nbt;
                // Loaded hooks are kept and flagged so the next server player tick spawns them;
                // the remaining fields come from deserializeNBT, which ignores Hooks.
                if (compoundNBT.func_74764_b("Hooks")) {
                    instance.serializedHooks = compoundNBT.func_74775_l("Hooks");
                    instance.addHooksToWorld = true;
                }
                instance.deserializeNBT((CompoundNBT) nbt);
            }
        }
    }

    /**
     * Hooks are held both as cached entity references and as entity ids; only the ids are synced,
     * and getHook turns an id back into an entity in the local world. Wire lengths use -1 for no
     * wire.
     */
    public static class TDMGMovementCap implements SyncCapMessage.ISyncableCap {
        /**
         * Starts dirty, so the first player tick sends a full sync.
         */
        private boolean isDirty = true;
        private boolean isTDMModeActive = false;
        /**
         * When above 0, these override the normal wire length in getWireLength; -1 means none.
         * They are never serialized or synced, and setting them does not mark the state dirty.
         */
        private double reelInLeftWireLength = -1.0D;
        private double reelInRightWireLength = -1.0D;

        /**
         * Only non-negative values are serialized; a missing key reads back as -1.
         */
        private double leftWireLength = -1.0D;
        private double rightWireLength = -1.0D;

        private TDMGHookEntity leftHook = null;
        private TDMGHookEntity rightHook = null;
        /**
         * 0 means no hook on that side.
         */
        private int leftHookId, rightHookId;
        /**
         * Set by Storage.readNBT when saved hooks were loaded; cleared by the next server tick.
         */
        private boolean addHooksToWorld = false;
        /**
         * Hooks saved at logout under LeftHook and RightHook, or null when none were saved.
         */
        private CompoundNBT serializedHooks;

        //The hook angle is the angle between the hook and the player's forward direction, in degrees.
        private int hookAngle = 0;

        /**
         * Each unit returned by GasCartridgeItem.drainGas adds 15 boost ticks.
         */
        protected static final int BOOST_TICKS_PER_MB_GAS = 15;
        protected static final int MAX_CONSUMPTION_PER_TICK = 10;
        /**
         * Can be fractional, since the gas cost of a shot is scaled by a gear stat.
         */
        private double boostTicksLeft;

        /**
         * Works as a toggle: a hook that exists and is not returning is recalled; otherwise, if
         * boost remains, any returning hook is disposed of, the side and wire are cleared, and a
         * new hook is fired.
         */
        public void shootHook(PlayerEntity player, HandSide handSide) {
            TDMGHookEntity hook = getHook(handSide, player.field_70170_p);
            if (hook != null && !hook.isReturning()) {
                disconnectHook(player, handSide);
            } else if (isBoostLeft()) {
                if (hook != null) hook.func_70106_y();
                setHook(handSide, null);
                setWireLength(handSide, -1.0D);
                TDMGHookEntity newHook = new TDMGHookEntity(player, handSide);
                ItemStack tdmGear = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(player).getStackInSlot(WOFWearablesCapabilityHandler.WearableSlots.TDMG_SLOT.getSlotIndex());
                Optional<TDMGCapabilityHandler.TDMGCap<?>> tdmgCap = tdmGear.getCapability(TDMGCapabilityHandler.TDMG_CAP).resolve();
                // HOOK_SPEED's default and a cost of one tick apply when the slot holds no gear or
                // the gear has no gear capability.
                double hookVelocity = TDMGStatsEnum.HOOK_SPEED.getDefaultValue();
                double consumedBoostTicks = 1.0D;
                if (tdmGear.func_77973_b() instanceof TDMGearItem) {
                    Vector3d hookLauncherPos = ((TDMGearItem) tdmGear.func_77973_b()).getHookLauncherPos(player, handSide, 1.0F);
                    // The hook spawns at the player position plus the launcher offset, with its
                    // vertical coordinate lowered by half of newHook.func_213302_cg().
                    newHook.func_70107_b(player.func_226277_ct_() + hookLauncherPos.field_72450_a, player.func_226278_cu_() + hookLauncherPos.field_72448_b - (newHook.func_213302_cg() / 2.0D), player.func_226281_cx_() + hookLauncherPos.field_72449_c);
                    player.field_70170_p.func_217384_a(null, player, WOFInit.SoundEvent.TDMG_SHOOT_HOOK.get(), SoundCategory.PLAYERS, 0.75F, 1.0F);
                    if (tdmgCap.isPresent()) {
                        hookVelocity = tdmgCap.get().getTDMGStats().calcModifiedValue(TDMGStatsEnum.HOOK_SPEED);
                        // The base cost of 1.0 is scaled by the GAS_CONSUMPTION stat.
                        consumedBoostTicks = tdmgCap.get().getTDMGStats().calcModifiedValue(TDMGStatsEnum.GAS_CONSUMPTION, consumedBoostTicks);
                        // Any non-zero stat value turns velocity conservation on.
                        newHook.setConservesPlayerVel(player, tdmgCap.get().getTDMGStats().calcModifiedValue(TDMGStatsEnum.HOOKS_CONSERVE_PLAYER_VEL) != 0);
                    }
                }
                // The direction is transformed by the signed hook angle in radians, +angle for the
                // left hand and -angle for the right; with an angle of 30 the sides get +30 and
                // -30 degrees. getHookAngle returns 0 unless the gear can split hooks.
                newHook.shoot(player.func_70040_Z().func_178785_b(AdvancedMathHelper.toRadians((handSide == HandSide.RIGHT ? -1.0F : 1.0F) * this.getHookAngle(player))), hookVelocity, 0.0F);
                player.field_70170_p.func_217376_c(newHook);
                setHook(handSide, newHook);
                // Boost is spent only after the hook has been added to the world.
                consumeBoost(player, consumedBoostTicks);
            }
        }

        /**
         * Clears the wire length at once but leaves the hook reference in place; the hook itself
         * is told to return.
         */
        public void disconnectHook(PlayerEntity player, HandSide handSide) {
            TDMGHookEntity hook = getHook(handSide, player.field_70170_p);
            setWireLength(handSide, -1.0D);
            if (hook != null) {
                hook.returnToPlayer();
            }
        }

        /**
         * consumed is the part the current boost can cover. Example: 4 left, amount 6 gives
         * consumed = 4 - max(-2, 0) = 4 and boost 0; refill asks for (int)(10 - 0 + 6 - 4 + 0.5) =
         * 12 ticks; if one cartridge yields one unit (15), boost ends at max(15 - 2, 0) = 13. With
         * no gas, the shortfall is dropped and boost stays at 0.
         */
        public void consumeBoost(PlayerEntity player, double amount) {
            double consumed = this.boostTicksLeft - Math.max(this.boostTicksLeft - amount, 0.0D);
            this.boostTicksLeft -= consumed;
            if (this.boostTicksLeft < 10.0) {
                refillGas(player, (int) (10.0D - this.boostTicksLeft + amount - consumed + 0.5D));
            }
            this.boostTicksLeft = Math.max(this.boostTicksLeft - (amount - consumed), 0.0);
            isDirty = true;
        }

        /**
         * The tick count is rounded up to whole gas units, and that many units are requested from
         * every cartridge in turn; 7 ticks ask for ceil(7 / 15) = 1 unit, worth 15 ticks, from
         * each. Nothing changes when the slot holds no gear.
         */
        public void refillGas(PlayerEntity player, int boostTicksPerSide) {
            ItemStack tdmGear = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(player).getStackInSlot(WOFWearablesCapabilityHandler.WearableSlots.TDMG_SLOT.getSlotIndex());
            if (tdmGear.func_77973_b() instanceof TDMGearItem) {
                ItemStack[] gasCartridges = ((TDMGearItem) tdmGear.func_77973_b()).getGasCartridges(tdmGear);
                for (ItemStack cartridge : gasCartridges) {
                    boostTicksLeft += BOOST_TICKS_PER_MB_GAS * GasCartridgeItem.drainGas(cartridge, (int) Math.ceil(boostTicksPerSide / (float) BOOST_TICKS_PER_MB_GAS), false);
                }
                isDirty = true;
            }
        }

        public boolean isBoostLeft() {
            return boostTicksLeft > 0;
        }

        /**
         * Hooks, hook ids and reel-in lengths are left out; negative wire lengths are skipped.
         */
        @Override
        public CompoundNBT serializeNBT() {
            CompoundNBT nbt = new CompoundNBT();
            nbt.func_74757_a("IsTDMGModeActive", isTDMModeActive);
            nbt.func_74780_a("BoostTicksLeft", this.boostTicksLeft);
            nbt.func_74768_a("HookAngle", this.hookAngle);
            if (leftWireLength >= 0) {
                nbt.func_74780_a("LeftWireLength", this.leftWireLength);
            }
            if (rightWireLength >= 0) {
                nbt.func_74780_a("RightWireLength", this.rightWireLength);
            }
            return nbt;
        }

        @Override
        public void deserializeNBT(CompoundNBT nbt) {
            // Missing keys read as false or 0, so an empty compound resets mode, boost and angle.
            isTDMModeActive = nbt.func_74767_n("IsTDMGModeActive");
            this.boostTicksLeft = nbt.func_74769_h("BoostTicksLeft");
            this.hookAngle = nbt.func_74762_e("HookAngle");
            this.leftWireLength = nbt.func_74764_b("LeftWireLength") ? nbt.func_74769_h("LeftWireLength") : -1.0D;
            this.rightWireLength = nbt.func_74764_b("RightWireLength") ? nbt.func_74769_h("RightWireLength") : -1.0D;
        }

        /**
         * Only hook ids are sent; the receiver resolves them through getHook in its own world.
         */
        public CompoundNBT getAdditionalSyncData() {
            CompoundNBT nbt = new CompoundNBT();
            nbt.func_74768_a("LeftHookId", this.leftHookId);
            nbt.func_74768_a("RightHookId", this.rightHookId);
            return nbt;
        }

        /**
         * Cached references are dropped so getHook looks up the new id on its next call.
         */
        public void readAdditionalSyncData(CompoundNBT nbt) {
            if (nbt.func_74764_b("LeftHookId")) {
                this.leftHookId = nbt.func_74762_e("LeftHookId");
                this.leftHook = null;
            }
            if (nbt.func_74764_b("RightHookId")) {
                this.rightHookId = nbt.func_74762_e("RightHookId");
                this.rightHook = null;
            }
        }

        /**
         * Passing null clears that side and stores id 0.
         */
        public void setHook(HandSide handSide, @Nullable TDMGHookEntity hookEntity) {
            if (handSide == HandSide.LEFT) {
                this.leftHookId = hookEntity != null ? hookEntity.func_145782_y() : 0;
                this.leftHook = hookEntity;
            } else {
                this.rightHookId = hookEntity != null ? hookEntity.func_145782_y() : 0;
                this.rightHook = hookEntity;
            }
            isDirty = true;
        }

        /**
         * A cached hook is returned even when the func_70089_S check fails; in that case the side
         * is cleared first, so the next call returns null. Without a cache, a non-zero id is
         * looked up in the given world and cached if it is a hook; another entity type returns
         * null and leaves the cache alone, and id 0 caches and returns null.
         */
        public TDMGHookEntity getHook(HandSide handSide, World world) {
            Entity entity = null;
            TDMGHookEntity cachedHook = handSide == HandSide.LEFT ? leftHook : rightHook;
            int hookId = handSide == HandSide.LEFT ? leftHookId : rightHookId;
            if (cachedHook != null && hookId != 0) {
                if (!cachedHook.func_70089_S()) {
                    setHook(handSide, null);
                }
                return cachedHook;
            } else if (hookId != 0) entity = world.func_73045_a(hookId);
            if (entity instanceof TDMGHookEntity || entity == null) {
                if (handSide == HandSide.LEFT) return this.leftHook = (TDMGHookEntity) entity;
                else return this.rightHook = (TDMGHookEntity) entity;
            }
            return null;
        }

        public void setHookAngle(int hookAngle) {
            // Clamped to 0..90; for example, 120 becomes 90.
            this.hookAngle = MathHelper.func_76125_a(hookAngle, 0, 90);
            this.setIsDirty(true);
        }

        /**
         * The stored angle applies only when the worn gear allows split hooks; otherwise 0.
         */
        public int getHookAngle(LivingEntity living) {
            Optional<TDMGCapabilityHandler.TDMGCap<?>> optional = TDMGCapabilityHandler.getTDMGCap(living);
            return optional.isPresent() && optional.get().canSplitHooks() ? hookAngle : 0;
        }

        public void setWireLength(HandSide handSide, double length) {
            setWireLength(handSide, length, true);
        }

        /**
         * Passing false for setDirty changes the length without triggering a sync.
         */
        public void setWireLength(HandSide handSide, double length, boolean setDirty) {
            if (handSide == HandSide.LEFT) this.leftWireLength = length;
            else if (handSide == HandSide.RIGHT) this.rightWireLength = length;
            if (setDirty) isDirty = true;
        }

        public void setReelInWireLength(HandSide handSide, double length) {
            if (handSide == HandSide.LEFT) this.reelInLeftWireLength = length;
            else if (handSide == HandSide.RIGHT) this.reelInRightWireLength = length;
        }

        public void resetReelInWireLength(HandSide handSide) {
            setReelInWireLength(handSide, -1.0D);
        }

        /**
         * A reel-in length above 0 wins: reel-in 4 with wire 10 gives 4, while reel-in -1 gives
         * 10.
         */
        public double getWireLength(HandSide handSide) {
            return handSide == HandSide.LEFT ? reelInLeftWireLength > 0.0D ? reelInLeftWireLength : leftWireLength : reelInRightWireLength > 0.0D ? reelInRightWireLength : rightWireLength;
        }

        public boolean isTDMModeActive() {
            return isTDMModeActive;
        }

        public void toggleTDMGMode(PlayerEntity player) {
            setTDMModeActive(player, !isTDMModeActive());
        }

        /**
         * Turning the mode off always succeeds; turning it on needs gear that allows it, otherwise
         * nothing changes and nothing is marked dirty.
         */
        public void setTDMModeActive(PlayerEntity player, boolean isTDMModeActive) {
            ItemStack tdmGear = WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(player).getStackInSlot(WOFWearablesCapabilityHandler.WearableSlots.TDMG_SLOT.getSlotIndex());
            if (!isTDMModeActive || (tdmGear.func_77973_b() instanceof TDMGearItem && ((TDMGearItem) tdmGear.func_77973_b()).canActivateTDMMode(player, !player.field_70170_p.field_72995_K))) {
                this.isTDMModeActive = isTDMModeActive;
                isDirty = true;
            }
        }

        public boolean isDirty() {
            return isDirty;
        }

        public void setIsDirty(boolean isDirty) {
            this.isDirty = isDirty;
        }
    }
}
