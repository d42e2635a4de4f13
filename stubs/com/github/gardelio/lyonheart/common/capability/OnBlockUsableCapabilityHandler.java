// Replacement for the lyonheart library's OnBlockUsableCapabilityHandler, written from its callers.
package com.github.gardelio.lyonheart.common.capability;

import javax.annotation.Nullable;

import com.github.gardelio.lyonheart.common.capability.base.BaseCapabilityProviderSupplier;
import com.github.gardelio.lyonheart.common.capability.base.EmptyStorage;
import com.github.gardelio.lyonheart.common.message.extern.SyncCapMessage;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IOnBlockUsable;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * A player capability for items used on the looked-at block over several ticks (IOnBlockUsable).
 * Each tick the item's onBlockUseTick runs on both sides; the use ends when it returns false, the
 * duration is over, the item leaves the hand or the player looks at a block it may not switch to.
 */
public class OnBlockUsableCapabilityHandler {
    public static final ResourceLocation ON_BLOCK_USABLE_CAP_KEY = new ResourceLocation("lyonheart", "on_block_usable");

    @CapabilityInject(OnBlockUsableCap.class)
    public static Capability<OnBlockUsableCap> ON_BLOCK_USABLE_CAP = null;

    private static final BaseCapabilityProviderSupplier<OnBlockUsableCap> PROVIDER_SUPPLIER = new BaseCapabilityProviderSupplier<>(cap -> new OnBlockUsableCap(), false);

    public static void register() {
        CapabilityManager.INSTANCE.register(OnBlockUsableCap.class, new EmptyStorage<>(), OnBlockUsableCap::new);
        SyncCapMessage.addListener(ON_BLOCK_USABLE_CAP_KEY, (nbt, context) -> SyncCapMessage.handleSyncDefault(ON_BLOCK_USABLE_CAP, ON_BLOCK_USABLE_CAP_KEY, nbt, context));
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof PlayerEntity) {
            event.addCapability(ON_BLOCK_USABLE_CAP_KEY, PROVIDER_SUPPLIER.apply(ON_BLOCK_USABLE_CAP));
        }
    }

    // Called from the item's use: starts using the held IOnBlockUsable on the looked-at block if the item allows it.
    public static boolean tryToStartUsing(PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (!(stack.func_77973_b() instanceof IOnBlockUsable) || ON_BLOCK_USABLE_CAP == null) {
            return false;
        }
        IOnBlockUsable item = (IOnBlockUsable) stack.func_77973_b();
        BlockPos pos = getLookedAtPos(player);
        if (pos == null || !item.canUseOnBlock(player, stack, pos, player.field_70170_p.func_180495_p(pos))) {
            return false;
        }
        return player.getCapability(ON_BLOCK_USABLE_CAP).map(cap -> {
            cap.start(hand, pos, item.getOnBlockUseDuration(player, stack, pos));
            return true;
        }).orElse(false);
    }

    @Nullable
    private static BlockPos getLookedAtPos(PlayerEntity player) {
        BlockRayTraceResult result = EntityHelper.getBlockRayTrace(player, EntityHelper.getDefaultPlayerReachDistance(player), 1F);
        return result == null || result.func_216346_c() == RayTraceResult.Type.MISS ? null : result.func_216350_a();
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || ON_BLOCK_USABLE_CAP == null) {
            return;
        }
        PlayerEntity player = event.player;
        player.getCapability(ON_BLOCK_USABLE_CAP).ifPresent(cap -> {
            if (cap.isUsingItem()) {
                tickUse(player, cap);
            }
        });
        SyncCapMessage.sendAndRequestChanges(player, ON_BLOCK_USABLE_CAP, ON_BLOCK_USABLE_CAP_KEY);
    }

    private static void tickUse(PlayerEntity player, OnBlockUsableCap cap) {
        ItemStack stack = player.func_184586_b(cap.getHandInUse());
        if (!(stack.func_77973_b() instanceof IOnBlockUsable)) {
            cap.stop();
            return;
        }
        IOnBlockUsable item = (IOnBlockUsable) stack.func_77973_b();
        // Only the server decides about the looked-at block; clients follow its synced state.
        if (!player.field_70170_p.field_72995_K) {
            BlockPos lookedAt = getLookedAtPos(player);
            if (lookedAt == null) {
                cap.stop();
                return;
            }
            if (!lookedAt.equals(cap.getPosLookingAt())) {
                if (!item.canSwitchToPos(player, cap.getPosLookingAt(), lookedAt)) {
                    cap.stop();
                    return;
                }
                cap.switchTo(lookedAt);
            }
            if (cap.duration >= 0 && cap.ticksUsed >= cap.duration) {
                cap.stop();
                return;
            }
        }
        cap.ticksUsed++;
        if (!item.onBlockUseTick(player, stack) && !player.field_70170_p.field_72995_K) {
            cap.stop();
        }
    }

    public static class OnBlockUsableCap implements SyncCapMessage.ISyncableCap {
        private boolean usingItem;
        private Hand handInUse = Hand.MAIN_HAND;
        private BlockPos posLookingAt = BlockPos.field_177992_a;
        private int duration;
        private int ticksUsed;
        private boolean isDirty = true;

        public boolean isUsingItem() {
            return usingItem;
        }

        public Hand getHandInUse() {
            return handInUse;
        }

        public BlockPos getPosLookingAt() {
            return posLookingAt;
        }

        public BlockState getBlockLookingAt(World world) {
            return world.func_180495_p(posLookingAt);
        }

        void start(Hand hand, BlockPos pos, int duration) {
            this.usingItem = true;
            this.handInUse = hand;
            this.posLookingAt = pos;
            this.duration = duration;
            this.ticksUsed = 0;
            this.isDirty = true;
        }

        void switchTo(BlockPos pos) {
            this.posLookingAt = pos;
            this.isDirty = true;
        }

        void stop() {
            this.usingItem = false;
            this.isDirty = true;
        }

        @Override
        public CompoundNBT serializeNBT() {
            CompoundNBT nbt = new CompoundNBT();
            nbt.func_74757_a("UsingItem", usingItem);
            nbt.func_74757_a("MainHand", handInUse == Hand.MAIN_HAND);
            nbt.func_74768_a("X", posLookingAt.func_177958_n());
            nbt.func_74768_a("Y", posLookingAt.func_177956_o());
            nbt.func_74768_a("Z", posLookingAt.func_177952_p());
            nbt.func_74768_a("Duration", duration);
            nbt.func_74768_a("TicksUsed", ticksUsed);
            return nbt;
        }

        @Override
        public void deserializeNBT(CompoundNBT nbt) {
            usingItem = nbt.func_74767_n("UsingItem");
            handInUse = nbt.func_74767_n("MainHand") ? Hand.MAIN_HAND : Hand.OFF_HAND;
            posLookingAt = new BlockPos(nbt.func_74762_e("X"), nbt.func_74762_e("Y"), nbt.func_74762_e("Z"));
            duration = nbt.func_74762_e("Duration");
            ticksUsed = nbt.func_74762_e("TicksUsed");
        }

        @Override
        public boolean isDirty() {
            return isDirty;
        }

        @Override
        public void setIsDirty(boolean isDirty) {
            this.isDirty = isDirty;
        }
    }
}
