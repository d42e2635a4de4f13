/*
 * Holds the vaporator's shards, evaporation countdown and gas tank, and turns shards into gas over
 * time. All three values live in a TileEntityFieldHandler, which saves them under the FieldHandler
 * NBT key and syncs them to clients at the end of each tick. On the server, a closed vaporator
 * uses up one shard per 200-tick countdown and adds 30 mB of gas; on the client, the same tick
 * only spawns particles and sounds. Shards arrive from the block through tryToPutShards, gas
 * leaves through the fluid capability on the top face, and getGasAmount gives renderers a smoothed
 * fill fraction.
 */
package com.github.gardelio.wingsoffreedom.common.block.vaporator;

import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.fluid.base.SerializableFluidTank;
import com.github.gardelio.lyonheart.common.util.handler.TileEntityFieldHandler;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.interfaces.ISyncTileEntityField;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.item.IceburstCanisterItem;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class VaporatorMainTileEntity extends TileEntity implements ITickableTileEntity, ISyncTileEntityField {

    /**
     * With 32 shards at 30 mB each, a full load yields 960 mB, which fits within the 1000 mB tank.
     */
    public static final int MAX_SHARD_NUM = 32;
    public static final int EVAPORATION_TIME = 200;
    public static final int MAX_STORED_GAS = 1000;
    public static final int GAS_PER_SHARD = 30;

    private final TileEntityFieldHandler fieldHandler = new TileEntityFieldHandler();
    private final TileEntityFieldHandler.IntegerField shardNum = new TileEntityFieldHandler.IntegerField("shardNum", 0, true);
    private final TileEntityFieldHandler.IntegerField evaporationProgress = new TileEntityFieldHandler.IntegerField("evaporationProgress", 0, true);
    /**
     * The tank is built with a filter that accepts only the mod's gas fluid.
     */
    private final TileEntityFieldHandler.FluidHandlerField<SerializableFluidTank> storedGas = new TileEntityFieldHandler.FluidHandlerField<>("storedGas", new SerializableFluidTank(MAX_STORED_GAS, fluidStack -> fluidStack.getFluid() == WOFInit.Fluid.GAS.get()), true);

    /**
     * Client-side copy of the previous tick's countdown, used to interpolate getGasAmount between
     * ticks; it is not registered with the field handler, so it is neither saved nor synced.
     */
    private int prevEvaporationProgress;

    public VaporatorMainTileEntity() {
        super(WOFInit.TileEntityType.VAPORATOR_MAIN);

        // Only registered fields are saved, loaded and synced; a field left out here would keep
        // just its in-memory value.
        fieldHandler.addField(shardNum).addField(evaporationProgress).addField(storedGas);
    }

    @Override
    public void func_73660_a() {
        if (this.field_145850_b != null) {
            boolean isOpen = this.func_195044_w().func_177229_b(VaporatorMainBlock.OPEN);
            if (this.field_145850_b.field_72995_K) {
                // Storing last tick's countdown before anything changes lets getGasAmount
                // interpolate from the previous value to the current one.
                this.prevEvaporationProgress = evaporationProgress.get();
                // Effects run while a shard is evaporating, or while the vaporator is open with
                // shards inside, and even then only with the configured chance each tick.
                if ((this.evaporationProgress.get() > 0 || (isOpen && this.shardNum.get() > 0)) && Math.random() < WOFConfigHandler.CLIENT.VAPORATOR_PARTICLE_SPAWN_RATE.get()) {
                    // A closed vaporator always emits the top gas particle; an open one does so
                    // only about 20% of the time (random above 0.8).
                    if (!isOpen || Math.random() > 0.8) {
                        Vector3d spawnPos = Vector3d.func_237492_c_(this.func_174877_v()).func_72441_c(-0.15 + 0.3 * Math.random(), 0.6, -0.15 + 0.3 * Math.random());
                        this.field_145850_b.func_195594_a(WOFInit.ParticleType.VAPORATOR_GAS.get(), spawnPos.field_72450_a, spawnPos.field_72448_b, spawnPos.field_72449_c, 0.0D, 0.01F, 0.0D);
                    }
                    if (isOpen) {
                        // Front stream: a jittered offset is rotated by the block's orientation so
                        // it starts at the facing side, and the particle moves 0.02 blocks per
                        // tick along the orientation direction.
                        Vector3d spawnPos = Vector3d.func_237492_c_(this.func_174877_v()).func_178787_e(AdvancedMathHelper.rotateVector3d(new Vector3d(-0.15 + Math.random() * 0.3, 0.45 + Math.random() * 0.05, -0.3), OrientableBlock.getRotationFromState(this.func_195044_w())));
                        Vector3d velVector = Vector3d.func_237491_b_(this.func_195044_w().func_177229_b(OrientableBlock.ORIENTATION).func_176730_m()).func_186678_a(0.02F);
                        this.field_145850_b.func_195594_a(WOFInit.ParticleType.GAS.get(), spawnPos.field_72450_a, spawnPos.field_72448_b, spawnPos.field_72449_c, velVector.field_72450_a, velVector.field_72448_b, velVector.field_72449_c);
                    }
                    // A steaming sound plays with roughly a 3% chance per qualifying tick, at a
                    // pitch between 0.5 and 0.7.
                    if (Math.random() > 0.97) {
                        this.field_145850_b.func_184134_a(this.func_174877_v().func_177958_n() + 0.5D, this.func_174877_v().func_177956_o() + 0.5D, this.func_174877_v().func_177952_p() + 0.5D, WOFInit.SoundEvent.ICEBURST_STONE_STEAMING.get(), SoundCategory.BLOCKS, 0.8F, (float) (0.5 + Math.random() * 0.2), false);
                    }
                }
            } else if(!isOpen){
                // Server side and closed only, so opening pauses the countdown where it is. The
                // shard is removed and 30 mB added only when the countdown hits 0; e.g. progress 1
                // becomes 0, and 12 shards with 300 mB become 11 shards with 330 mB.
                if (this.evaporationProgress.get() > 0) {
                    evaporationProgress.decrement();
                    if(evaporationProgress.get() == 0) {
                        this.shardNum.decrement();
                        this.storedGas.get().fill(new FluidStack(WOFInit.Fluid.GAS.get(), GAS_PER_SHARD), IFluidHandler.FluidAction.EXECUTE);
                    }
                } else if (this.shardNum.get() > 0 && this.storedGas.get().getSpace() >= GAS_PER_SHARD) {
                    // A new shard starts only if 30 mB still fit, e.g. at 980 mB the space is 20
                    // and nothing starts; the starting tick counts too, so each shard takes 201
                    // ticks.
                    evaporationProgress.set(EVAPORATION_TIME);
                }
            }
        }
        // Runs on both sides and outside the world check, sending any changed fields to clients.
        fieldHandler.syncIfNeeded(this);
    }

    /**
     * Moves as many shards from the canister as fit: with 50 in the canister and 20 stored,
     * min(50, 32-20) = 12 are taken. With simulate true, shardNum is left untouched; true is
     * returned only when the canister removal succeeds.
     */
    public boolean tryToPutShards(ItemStack canister, boolean simulate) {
        if(canister.func_77973_b() == WOFInit.Item.ICEBURST_CANISTER.get() && IceburstCanisterItem.getStoredShards(canister) > 0 && this.shardNum.get() < MAX_SHARD_NUM) {
            int shardsToPut = Math.min(IceburstCanisterItem.getStoredShards(canister), MAX_SHARD_NUM - this.shardNum.get());
            if(IceburstCanisterItem.tryToTakeOut(canister, shardsToPut, simulate)) {
                if(!simulate) {
                    this.shardNum.increment(shardsToPut);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public @Nonnull <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // Gas is exposed only on the top face; other faces and capabilities fall back to the base
        // class, and each call wraps the same tank in a new LazyOptional.
        if (side == Direction.UP && cap == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            if(this.storedGas.get() != null) {
                return LazyOptional.of(() -> (T) this.storedGas.get());
            }
        }
        return super.getCapability(cap, side);
    }

    @Override
    public <T> void onFieldChanged(TileEntityFieldHandler.ITileEntityField<T> field) {
        // When a sync raises the countdown (a new shard starting at 200), prev is raised as well,
        // so interpolation does not sweep from the old value up to 200 and make the displayed gas
        // jump.
        if(field == evaporationProgress && prevEvaporationProgress < evaporationProgress.get()) {
            this.prevEvaporationProgress = evaporationProgress.get();
        }
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT compound) {
        super.func_230337_a_(state, compound);
        // Reads the same FieldHandler key that the write method fills and the item tooltip reads.
        fieldHandler.deserializeNBT(compound.func_74775_l("FieldHandler"));
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound) {
        compound.func_218657_a("FieldHandler", fieldHandler.serializeNBT(true, true));
        return super.func_189515_b(compound);
    }

    public int getShardNum() {
        return this.shardNum.get();
    }

    public float getGasAmount(float partialTick) {
        // Fraction of the tank to display, counting partly evaporated gas: with prev 150, current
        // 149 and partialTick 0.5 the lerp gives 149.5, so 50.5 ticks are done and 50.5*30/200 =
        // 7.575 mB is added; with 300 mB stored this returns about 0.3076.
        float interpolatedEvaporationProgress = EVAPORATION_TIME - MathHelper.func_219799_g(partialTick, prevEvaporationProgress, this.evaporationProgress.get());
        return (this.storedGas.get().getFluidAmount() + (this.evaporationProgress.get() > 0 ? (interpolatedEvaporationProgress * GAS_PER_SHARD) / (float)EVAPORATION_TIME : 0)) / (float)MAX_STORED_GAS;
    }

    public TileEntityFieldHandler getFieldHandler() {
        return this.fieldHandler;
    }

}
