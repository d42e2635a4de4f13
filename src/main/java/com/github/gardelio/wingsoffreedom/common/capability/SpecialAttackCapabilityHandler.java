/*
 * Keeps per-player state for a charged special attack, advances it once per player tick and
 * mirrors it between sides through SyncCapMessage. startAttack sets currentAttack and a countdown,
 * which is the charge length if the attack charges and the attack length otherwise. update counts
 * that down and counts chargeEndTick while charging. endChargingAndAttack switches to the attack
 * countdown and runs the attack's action, and cancelAttack clears everything. Any change sets
 * isDirty, and onPlayerTick then sends one sync message and clears the flag. register must run
 * first so the capability and its sync listener exist.
 */
package com.github.gardelio.wingsoffreedom.common.capability;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.common.capability.base.BaseCapabilityProviderSupplier;
import com.github.gardelio.lyonheart.common.capability.base.EmptyStorage;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.SyncCapMessage;
import com.github.gardelio.wingsoffreedom.client.util.handler.WOFClientInputHandler;
import com.github.gardelio.wingsoffreedom.common.item.DefaultTDMGHandleItem;
import com.github.gardelio.wingsoffreedom.common.message.PerformSpecialAttackMessage;
import com.github.gardelio.wingsoffreedom.common.message.WOFMessageHandler;

import java.io.Serializable;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.PacketDistributor;

public class SpecialAttackCapabilityHandler {
    /**
     * Stays null until the capability is injected, so getSpecialAttackCap and getProvider only
     * work after register has run.
     */
    @CapabilityInject(SpecialAttackCap.class)
    public static Capability<SpecialAttackCap> SPECIAL_ATTACK_CAP = null;
    public static final ResourceLocation SPECIAL_ATTACK_CAP_KEY = new ResourceLocation("wingsoffreedom", "special_attack");
    public static final BaseCapabilityProviderSupplier<SpecialAttackCap> SPECIAL_ATTACK_CAP_PROVIDER_SUPPLIER = new BaseCapabilityProviderSupplier<>(false);

    public static class SpecialAttackCap implements SyncCapMessage.ISyncableCap {
        /**
         * Starts true so the first tick after the capability is created sends a sync.
         */
        protected boolean isDirty = true;
        protected SpecialAttacks currentAttack = null;
        /**
         * prevAttackTicker holds the countdown value from before the latest decrement, and the
         * progress getters blend between it and attackTicker using partialTicks.
         */
        protected int prevAttackTicker, attackTicker = 0;
        protected boolean isCharging = false;
        /**
         * Counts the ticks spent charging; endChargingAndAttack passes it to the attack action.
         */
        protected int chargeEndTick;

        /**
         * Ignored while another attack is running or when the attack's executionCondition fails.
         * For example, SLASHING_ATTACK_LEFT has chargeDuration 10, so isCharging becomes true and
         * both tickers start at 10.
         */
        public void startAttack(PlayerEntity player, SpecialAttacks attack) {
            if(!isAttackInProgress() && attack.executionCondition.test(player)) {
                currentAttack = attack;
                isCharging = currentAttack.needsToBeCharged();
                attackTicker = isCharging?currentAttack.chargeDuration:currentAttack.attackDuration;
                prevAttackTicker = attackTicker;
                chargeEndTick = 0;
                isDirty = true;
            }
        }

        /**
         * With an attack set, the countdown restarts at attackDuration (8 for the slashing
         * attacks) and chargeEndTick is kept, so getChargeEndProgress still reports the charge
         * during the attack. Without an attack, only the tickers are zeroed.
         */
        public void endChargingAndAttack(PlayerEntity player) {
            isCharging = false;
            isDirty = true;
            if(currentAttack!=null) {
                attackTicker = currentAttack.attackDuration;
                prevAttackTicker = attackTicker;
                currentAttack.performAttack.accept(player, chargeEndTick);
            }else {
                attackTicker = 0;
                prevAttackTicker = 0;
            }
        }

        public void cancelAttack() {
            currentAttack = null;
            isCharging = false;
            attackTicker = 0;
            prevAttackTicker = attackTicker;
            chargeEndTick = 0;
            isDirty = true;
        }

        /**
         * When field_72995_K is false and the execution condition stops holding, the attack is
         * dropped without running its action. Otherwise the countdown advances.
         */
        protected void update(PlayerEntity player) {
            if((!player.field_70170_p.field_72995_K)&&currentAttack!=null&&!currentAttack.executionCondition.test(player)) {
                currentAttack = null;
                attackTicker = 0;
                prevAttackTicker = attackTicker;
                chargeEndTick = 0;
                isDirty = true;
            }else if(isAttackInProgress()) {
                prevAttackTicker = attackTicker;
                // Floored at zero because a charging attack stays in progress after its charge
                // countdown runs out. With chargeDuration 10, chargeEndTick keeps rising past 10
                // until endChargingAndAttack or cancelAttack is called.
                attackTicker = Math.max(attackTicker - 1, 0);
                if(isCharging())
                    chargeEndTick++;
                else if(attackTicker==0)
                    currentAttack = null;
            }
        }

        // Asks the server to cancel when a screen is open for the local player or the charge condition no longer holds
        protected void clientUpdate(PlayerEntity player) {
            // This only sends a request and changes no state, so the request repeats every tick
            // until the server's reply alters this capability.
            if(this.isAttackInProgress() &&
                    (
                        (Lyonheart.LYONHEART_PROXY.getClientPlayer()==player&&Minecraft.func_71410_x().field_71462_r!=null)||
                        (this.isCharging() && this.currentAttack.clientChargeCondition!=null && !this.currentAttack.clientChargeCondition.test(player))
                    )
            )
                WOFMessageHandler.MAIN_CHANNEL.sendToServer(PerformSpecialAttackMessage.cancelAttack());
        }

        public boolean isCharging() {
            return currentAttack!=null&&isCharging;
        }

        /**
         * A charging attack counts as in progress even with attackTicker at zero.
         */
        public boolean isAttackInProgress() {
            return currentAttack!=null&&(attackTicker>0 || isCharging());
        }

        @Nullable
        public SpecialAttacks getCurrentAttack() {
            return isAttackInProgress() ? currentAttack : null;
        }

        /**
         * Both tickers are reduced by one and floored at zero, then divided by attackDuration-1,
         * subtracted from 1 and bounded to 0..1. With attackDuration 8, attackTicker 8 gives 7
         * over 7 and attackTicker 1 gives 0 over 7.
         */
        public float getAttackProgress(float partialTicks) {
            return isAttackInProgress() ? MathHelper.func_76131_a(1.0F - MathHelper.func_219799_g(partialTicks, Math.max(prevAttackTicker-1, 0), Math.max(attackTicker-1, 0)) / (currentAttack.attackDuration-1), 0.0F, 1.0F) : 0.0F;
        }

        public float getChargingProgress(float partialTicks) {
            // Uses the raw tickers over chargeDuration. With chargeDuration 10, attackTicker 10
            // feeds 10 over 10 and attackTicker 0 feeds 0 over 10.
            return isCharging() ? MathHelper.func_76131_a(1.0F - MathHelper.func_219799_g(partialTicks, prevAttackTicker, attackTicker) / currentAttack.chargeDuration, 0.0F, 1.0F) : 0.0F;
        }

        public float getChargeEndProgress() {
            // This is divided by chargeDuration, like getChargingProgress, and clamped at 1.0. For
            // example, with chargeDuration 10 and chargeEndTick 4, the result is 0.4.
            return currentAttack != null ? MathHelper.func_76131_a((float)chargeEndTick / currentAttack.chargeDuration, 0.0F, 1.0F) : 0.0F;
        }

        public int getChargeEndTick() {
            return chargeEndTick;
        }

        public void setIsDirty(boolean isDirty) {
            this.isDirty = isDirty;
        }

        public boolean isDirty() {
            return isDirty;
        }

        @Override
        public CompoundNBT serializeNBT() {
            CompoundNBT nbt = new CompoundNBT();
            if(currentAttack!=null)
                nbt.func_74768_a("CurrentAttack", currentAttack.ordinal());
            nbt.func_74768_a("AttackTicker", attackTicker);
            nbt.func_74757_a("IsCharging", isCharging);
            nbt.func_74768_a("ChargeEndTick", chargeEndTick);
            return nbt;
        }

        @Override
        public void deserializeNBT(CompoundNBT nbt) {
            // A missing CurrentAttack key reads back as no attack.
            SpecialAttacks newAttack = nbt.func_74764_b("CurrentAttack")?SpecialAttacks.values()[nbt.func_74762_e("CurrentAttack")]:null;
            int newAttackTicker = nbt.func_74762_e("AttackTicker");
            this.attackTicker = newAttackTicker;
            // prevAttackTicker is not sent, so interpolation restarts from the received value.
            // isDirty is left unchanged here.
            this.prevAttackTicker = attackTicker;
            this.currentAttack = newAttack;
            this.isCharging = nbt.func_74767_n("IsCharging");
            this.chargeEndTick = nbt.func_74762_e("ChargeEndTick");
        }
    }

    /**
     * Constructor arguments, in order, are charge ticks, attack ticks, the condition checked on
     * start and on the field_72995_K-false update, the action run when charging ends, and an
     * optional charge condition checked by clientUpdate.
     */
    public enum SpecialAttacks {
        /**
         * Both attacks use 10 charge ticks and 8 attack ticks and differ only in the boolean
         * passed to performSlashingAttack. The charge check goes through
         * DistExecutor.safeCallWhenOn for Dist.CLIENT, so WOFClientInputHandler is only reached on
         * that dist.
         */
        SLASHING_ATTACK_LEFT (10, 8, DefaultTDMGHandleItem::canPerformSlashingAttack, (player, chargeEnd)->DefaultTDMGHandleItem.performSlashingAttack(player, chargeEnd, false), player -> (Boolean) DistExecutor.safeCallWhenOn(Dist.CLIENT, ()->(DistExecutor.SafeCallable & Serializable)WOFClientInputHandler::canChargeTDMGAttack)),
        SLASHING_ATTACK_RIGHT(10, 8, DefaultTDMGHandleItem::canPerformSlashingAttack, (player, chargeEnd)->DefaultTDMGHandleItem.performSlashingAttack(player, chargeEnd, true), player -> (Boolean) DistExecutor.safeCallWhenOn(Dist.CLIENT, ()->(DistExecutor.SafeCallable & Serializable) WOFClientInputHandler::canChargeTDMGAttack))
        ;
        private final int chargeDuration;
        private final int attackDuration;
        private final Predicate<PlayerEntity> executionCondition;
        private final BiConsumer<PlayerEntity, Integer> performAttack;
        /**
         * When null, clientUpdate skips the charge check and cancels only on an open screen.
         */
        @Nullable
        private final Predicate<PlayerEntity> clientChargeCondition;
        SpecialAttacks(int chargeDuration, int attackDuration, Predicate<PlayerEntity> executionCondition, BiConsumer<PlayerEntity, Integer> performAttack, @Nullable Predicate<PlayerEntity> clientChargeCondition) {
            this.chargeDuration = chargeDuration;
            this.attackDuration = attackDuration;
            this.executionCondition = executionCondition;
            this.performAttack = performAttack;
            this.clientChargeCondition = clientChargeCondition;
        }

        /**
         * A zero chargeDuration makes startAttack begin directly with the attackDuration
         * countdown.
         */
        public boolean needsToBeCharged() {
            return chargeDuration!=0;
        }

        public int getChargeDuration() {
            return chargeDuration;
        }

        public int getAttackDuration() {
            return attackDuration;
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if(event.phase == TickEvent.Phase.END)
            return;
        getSpecialAttackCap(event.player).ifPresent(specialAttackCap -> {
            specialAttackCap.update(event.player);
            if(event.player.field_70170_p.field_72995_K)
                specialAttackCap.clientUpdate(event.player);
            if(specialAttackCap.isDirty) {
                CompoundNBT nbt = new CompoundNBT();
                nbt.func_74768_a("EntityId", event.player.func_145782_y());
                SyncCapMessage message = new SyncCapMessage(SPECIAL_ATTACK_CAP_KEY, nbt);
                if (!event.player.field_70170_p.field_72995_K) {
                    nbt.func_218657_a("Cap", specialAttackCap.serializeNBT());
                    LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> event.player), message);
                } else
                    LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(message);
                specialAttackCap.isDirty = false;
            }
        });
    }

    /**
     * Empty when the entity does not carry this capability.
     */
    public static Optional<SpecialAttackCap> getSpecialAttackCap(LivingEntity living) {
        return living.getCapability(SPECIAL_ATTACK_CAP).resolve();
    }

    /**
     * Reads SPECIAL_ATTACK_CAP at call time, so it must be called after injection.
     */
    public static ICapabilityProvider getProvider() {
        return SPECIAL_ATTACK_CAP_PROVIDER_SUPPLIER.apply(SPECIAL_ATTACK_CAP);
    }

    /**
     * Registers the capability with a constructor factory and routes SyncCapMessage packets keyed
     * by SPECIAL_ATTACK_CAP_KEY to handleSyncDefault for this capability.
     */
    public static void register() {
        CapabilityManager.INSTANCE.register(SpecialAttackCap.class, new EmptyStorage<>(), SpecialAttackCap::new);
        SyncCapMessage.addListener(SPECIAL_ATTACK_CAP_KEY, (nbt, context) -> SyncCapMessage.handleSyncDefault(SPECIAL_ATTACK_CAP, SPECIAL_ATTACK_CAP_KEY, nbt, context));
    }
}
