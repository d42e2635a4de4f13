package com.github.gardelio.wingsoffreedom.common.block.gas_tank;

import com.github.gardelio.lyonheart.common.fluid.base.SerializableFluidTank;
import com.github.gardelio.lyonheart.common.util.handler.TileEntityFieldHandler;
import com.github.gardelio.lyonheart.common.util.interfaces.ISyncTileEntityField;
import com.github.gardelio.lyonheart.common.util.interfaces.transport.IConsumerTileEntity;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;

/**
 * Stores gas that pipes bring in (it is a consumer) and hands it to cartridges used on the tank.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class GasTankMainTileEntity extends TileEntity implements ITickableTileEntity, ISyncTileEntityField, IConsumerTileEntity {

	/**
	 * Capacity of the tank, also the fill limit in canDrainOrFillGas and the denominator of the
	 * gauge fraction.
	 */
	public static final int MAX_STORED_GAS = 2000;

	private final TileEntityFieldHandler fieldHandler = new TileEntityFieldHandler();
	/**
	 * The tank accepts only the GAS fluid; the item renderer reads "storedGas" by name.
	 */
	private final TileEntityFieldHandler.FluidHandlerField<SerializableFluidTank> storedGas = new TileEntityFieldHandler.FluidHandlerField<>("storedGas", new SerializableFluidTank(MAX_STORED_GAS, fluidStack -> fluidStack.getFluid() == WOFInit.Fluid.GAS.get()), true);

	/**
	 * Gas amount at the start of the current tick; only the gauge interpolation reads it.
	 */
	private int prevStoredGas;

	public GasTankMainTileEntity() {
		super(WOFInit.TileEntityType.GAS_TANK_MAIN);
		fieldHandler.addField(storedGas);
	}

	@Override
	public void func_73660_a() {
		// Snapshot for the gauge's interpolation between two ticks.
		this.prevStoredGas = getStoredGas();
		// Syncing after the snapshot, so the snapshot always holds the amount from before this
		// tick's changes.
		fieldHandler.syncIfNeeded(this);
	}

	/**
	 * Removes up to maxAmount of gas and returns how much was removed.
	 */
	public int drainGas(int maxAmount) {
		// Zero or negative requests return 0 without touching the tank. Asking for 6 with 4 stored
		// returns 4.
		return maxAmount <= 0 ? 0 : this.storedGas.get().drain(maxAmount, IFluidHandler.FluidAction.EXECUTE).getAmount();
	}

	/**
	 * Adds up to maxAmount of gas and returns how much was taken in.
	 */
	public int fillGas(int maxAmount) {
		// Only GAS is offered, which the tank's filter accepts. With 1995 stored, filling 10
		// returns 5.
		return maxAmount <= 0 ? 0 : this.storedGas.get().fill(new FluidStack(WOFInit.Fluid.GAS.get(), maxAmount), IFluidHandler.FluidAction.EXECUTE);
	}

	public int getStoredGas() {
		return this.storedGas.get().getFluidAmount();
	}

	/**
	 * The fill fraction of the tank, 0 to 1, interpolated between the last two ticks.
	 */
	public float getRelativeStoredGasAmount(float partialTick) {
		// With prevStoredGas 1000, 1010 stored now and partialTick 0.5, this gives 1005 / 2000 =
		// 0.5025.
		return MathHelper.func_219799_g(partialTick, prevStoredGas, getStoredGas()) / (float) MAX_STORED_GAS;
	}

	@Override
	public @Nonnull <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
		// The tank is offered on every side, including null, with a new LazyOptional each call.
		if (cap == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY && this.storedGas.get() != null) {
			return LazyOptional.of(() -> (T) this.storedGas.get());
		}
		return super.getCapability(cap, side);
	}

	@Override
	public int getMaxFlowPerTick(Direction direction) {
		// Up to 6 per tick through any side, the same as the upper half.
		return 6;
	}

	@Override
	public void func_230337_a_(BlockState state, CompoundNBT compound) {
		super.func_230337_a_(state, compound);
		// Reads the same "FieldHandler" key the save method writes and the dropped item carries.
		fieldHandler.deserializeNBT(compound.func_74775_l("FieldHandler"));
	}

	@Override
	public CompoundNBT func_189515_b(CompoundNBT compound) {
		compound.func_218657_a("FieldHandler", fieldHandler.serializeNBT(true, true));
		return super.func_189515_b(compound);
	}

	public TileEntityFieldHandler getFieldHandler() {
		return this.fieldHandler;
	}

}
