/*
 * A pipe block entity that moves gas between neighbouring blocks and keeps a small tank of it.
 * Each update it surveys the six neighbours in a random order and sorts them into producers,
 * connectors and consumers, with per-side flow limits. It then pushes stored gas into consumers,
 * pulls from producers, and pulls from fuller connectors so pipe levels even out. A locked flag
 * and a lastUpdate value hide the tank from neighbours for the rest of the update in which it
 * moved gas. The tank is saved and restored through fieldHandler.
 */
package com.github.gardelio.wingsoffreedom.common.block.gas_pipe;

import com.github.gardelio.lyonheart.common.fluid.base.SerializableFluidTank;
import com.github.gardelio.lyonheart.common.util.handler.TileEntityFieldHandler;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.interfaces.ISyncTileEntityField;
import com.github.gardelio.lyonheart.common.util.interfaces.transport.IConnectorTileEntity;
import com.github.gardelio.lyonheart.common.util.interfaces.transport.IConsumerTileEntity;
import com.github.gardelio.lyonheart.common.util.interfaces.transport.IProducerTileEntity;
import com.github.gardelio.lyonheart.common.util.interfaces.transport.ITransportTileEntity;
import com.github.gardelio.lyonheart.common.util.other.Triple;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.fluid.Fluid;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class GasPipeTileEntity extends TileEntity implements ISyncTileEntityField, ITickableTileEntity, IConnectorTileEntity {

	/**
	 * Indexed by the randomised loop in func_73660_a, so this order is the one the rotation walks
	 * through.
	 */
	protected final static Direction[] DIRECTIONS = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP, Direction.DOWN};
	protected static final int MAX_STORED_GAS = 16;

	protected final TileEntityFieldHandler fieldHandler = new TileEntityFieldHandler();

	/**
	 * Tank of MAX_STORED_GAS units that accepts only stacks of WOFInit.Fluid.GAS; it is registered
	 * with fieldHandler in the constructor, which is how it gets saved and loaded.
	 */
	protected final TileEntityFieldHandler.FluidHandlerField<SerializableFluidTank> storedGas = new TileEntityFieldHandler.FluidHandlerField<>("storedGas", new SerializableFluidTank(MAX_STORED_GAS, fluidStack -> fluidStack.getFluid() == WOFInit.Fluid.GAS.get()), WOFConfigHandler.COMMON.RENDER_GAS_STORED_IN_PIPE.get());
	protected long lastUpdate;
	/**
	 * Set when any transfer in the current update moved gas; getCapability reads it together with
	 * lastUpdate.
	 */
	protected boolean locked = false;

	public GasPipeTileEntity() {
		super(WOFInit.TileEntityType.GAS_PIPE);
		fieldHandler.addField(storedGas);
	}

	@Override
	public void func_73660_a() {
		if (field_145850_b != null && !field_145850_b.field_72995_K) {
			lastUpdate = field_145850_b.func_82737_E();
			locked = false;
			FluidStack storedStack = storedGas.get().getFluid().copy();
			// fluid starts as the stored fluid; if the tank is empty, the first producer or
			// connector found picks it, and consumers are skipped until one is known.
			Fluid fluid = storedStack.isEmpty() ? null : storedGas.get().getFluid().getFluid();
			List<Triple<IFluidHandler, Integer, Direction>> producers = new LinkedList<>();
			List<Triple<IFluidHandler, Integer, Direction>> connectors = new LinkedList<>();
			List<Triple<IFluidHandler, Integer, Direction>> consumers = new LinkedList<>();
			int[] maxFlowArray = new int[6];
			int maxDrainProducers = 0;
			int maxFillConsumers = 0;

			// Neighbours are visited in a random order and direction to avoid favouring one side
			int randomIndexOffset = (int)(Math.random() * 6);
			int randomSign = Math.random() < 0.5 ? 1 : -1;

			for (int i = 0; i < 6; i++) {
				// The result indexes DIRECTIONS, so it must land in 0..5; with offset 2 and sign
				// -1 the wrapped indices are 2,1,0,5,4,3, giving SOUTH, EAST, NORTH, DOWN, UP,
				// WEST.
				Direction direction = DIRECTIONS[AdvancedMathHelper.mod(randomSign * i + randomIndexOffset, 6)];
				TileEntity tileEntity = field_145850_b.func_175625_s(func_174877_v().func_177972_a(direction));
				if (tileEntity instanceof ITransportTileEntity) {

					// The usable flow on a side is the lower of both ends' limits, e.g. min(6, 4)
					// = 4; it is kept per side for shrink2.
					int maxFlow = Math.min(getMaxFlowPerTick(direction), ((ITransportTileEntity) tileEntity).getMaxFlowPerTick(direction.func_176734_d()));
					maxFlowArray[direction.func_176745_a()] = maxFlow;

					LazyOptional<IFluidHandler> optional = tileEntity.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, direction.func_176734_d());
					if (optional.isPresent()) {
						// Cannot throw here because isPresent was just checked.
						IFluidHandler fluidHandler = optional.orElseThrow(() -> new RuntimeException("LazyOptional isn't present although it should be!"));
						if (tileEntity instanceof IProducerTileEntity) {
							FluidStack possibleToDrain = fluidHandler.drain(maxFlow, IFluidHandler.FluidAction.SIMULATE);
							if (!possibleToDrain.isEmpty()) {
								if (fluid == null) fluid = possibleToDrain.getFluid();
								maxDrainProducers += possibleToDrain.getAmount();
								insert(producers, new Triple<>(fluidHandler, possibleToDrain.getAmount(), direction));
							}
						} else if (tileEntity instanceof IConnectorTileEntity) {
							// Probes with the full capacity of tank 0 so the simulated drain
							// reports everything the connector holds.
							int capacity = fluidHandler.getTankCapacity(0);
							FluidStack possibleToDrain = fluid == null ?
									fluidHandler.drain(capacity, IFluidHandler.FluidAction.SIMULATE) :
									fluidHandler.drain(new FluidStack(fluid, capacity), IFluidHandler.FluidAction .SIMULATE);
							// Only connectors holding more than this pipe are kept, so gas only
							// moves from fuller pipes to emptier ones.
							if (possibleToDrain.getAmount() > storedStack.getAmount()) {
								if (fluid == null) fluid = possibleToDrain.getFluid();
								insert(connectors, new Triple<>(fluidHandler, possibleToDrain.getAmount(), direction));
							}
						} else if (tileEntity instanceof IConsumerTileEntity && !storedStack.isEmpty() && fluid != null) {
							int possibleToFill = fluidHandler.fill(new FluidStack(fluid, maxFlow), IFluidHandler.FluidAction.SIMULATE);
							if (possibleToFill > 0) {
								maxFillConsumers += possibleToFill;
								insert(consumers, new Triple<>(fluidHandler, possibleToFill, direction));
							}
						}
					}
				}
			}

			if (!consumers.isEmpty()) {
				// Trims offers so consumers take no more than is stored: stored 5 and offers [6,3]
				// shrink by 4 to [2,3].
				if (maxFillConsumers > storedStack.getAmount()) {
					shrink(consumers, maxFillConsumers - storedStack.getAmount());
				}
				for (Triple<IFluidHandler, Integer, Direction> triple : consumers) {
					// Move stored gas into the consumer
					if (drain(storedGas.get(), triple.a, new FluidStack(fluid, triple.b)) > 0) locked = true;
				}
			}

			if (fluid != null) {

				if (!producers.isEmpty()) {
					// The literal 16 equals MAX_STORED_GAS; stored 10 with producers [6,4] shrinks
					// by 4 to [3,3], which fills the tank exactly.
					if (maxDrainProducers > 16 - storedStack.getAmount()) {
						shrink(producers, (maxDrainProducers - 16) + storedStack.getAmount());
					}
					for (Triple<IFluidHandler, Integer, Direction> triple : producers) {
						// Pull gas from the producer into this pipe
						if (drain(triple.a, storedGas.get(), new FluidStack(fluid, triple.b)) > 0) locked = true;
					}
					// Re-read so shrink2 works from the level after producers have filled the
					// tank.
					storedStack = storedGas.get().getFluid().copy();
				}

				if (!connectors.isEmpty()) {
					// Split the amount to pull among the fuller neighbouring connectors
					int[] drainedAmounts = shrink2(connectors, storedStack.getAmount(), maxFlowArray);
					int i = 0;
					for (Triple<IFluidHandler, Integer, Direction> triple : connectors) {
						// Pull gas from the connector into this pipe
						if (drain(triple.a, storedGas.get(), new FluidStack(fluid, drainedAmounts[i])) > 0) locked = true;
						i++;
					}
				}
			}
		}
		// Runs outside the server-side branch, so it is reached even when field_145850_b is null.
		fieldHandler.syncIfNeeded(this);
	}

	/**
	 * Moves only what both sides accept in simulation: if toFill takes 4 and the source can give
	 * 6, then 4 are moved and returned; 0 means nothing changed.
	 */
	private static int drain(IFluidHandler toDrainFrom, IFluidHandler toFill, FluidStack toDrain) {
		int simulatedFilledAmount = toFill.fill(toDrain, IFluidHandler.FluidAction.SIMULATE);
		int simulatedDrainedAmount = toDrainFrom.drain(toDrain, IFluidHandler.FluidAction.SIMULATE).getAmount();
		FluidStack actualFilledDrainedStack = new FluidStack(toDrain.getFluid(), Math.min(simulatedDrainedAmount, simulatedFilledAmount));
		if (!actualFilledDrainedStack.isEmpty()) {
			toFill.fill(actualFilledDrainedStack, IFluidHandler.FluidAction.EXECUTE);
			toDrainFrom.drain(actualFilledDrainedStack, IFluidHandler.FluidAction.EXECUTE);
			return actualFilledDrainedStack.getAmount();
		}
		return 0;
	}

	// Keeps the list sorted by descending amount
	private static void insert(List<Triple<IFluidHandler, Integer, Direction>> list, Triple<IFluidHandler, Integer, Direction> element) {
		ListIterator<Triple<IFluidHandler, Integer, Direction>> it = list.listIterator();
		while(it.hasNext()) {
			// The strict comparison places an element after existing equal ones: inserting 3 into
			// [5,3] gives [5,3,3].
			if (element.b > it.next().b) {
				it.previous();
				it.add(element);
				return;
			}
		}
		list.add(element);
	}

	// Reduces the largest amounts first until the given amount has been removed
	private static void shrink(List<Triple<IFluidHandler, Integer, Direction>> list, int amount) {
		// Levels the leading entries down to the next lower value one step at a time, e.g. [6,4,1]
		// shrunk by 2 becomes [4,4,1].
		ListIterator<Triple<IFluidHandler, Integer, Direction>> it = list.listIterator();
		if(it.hasNext()) {
			int curValue = it.next().b;
			while (amount > 0) {
				boolean stopIfNotChanged = false;
				int decrement;
				int index;
				if(it.hasNext()) {
					int curLimit = it.next().b;
					decrement = curValue - curLimit;
					index = it.nextIndex() - 1;
					curValue = curLimit;
				} else {
					// Once every entry is level, the rest is split evenly by ceiling: [2,2] shrunk
					// by 3 takes 2 and then 1, giving [0,1].
					decrement = (int)Math.ceil((double)amount / list.size());
					index = list.size();
					stopIfNotChanged = true;
					if (decrement <= 0) return;
				}
				if (decrement > 0) {
					int prevAmount = amount;
					ListIterator<Triple<IFluidHandler, Integer, Direction>> decrementIt = list.listIterator();
					int i = 0;
					while (i < index && decrementIt.hasNext() && amount > 0) {
						Triple<IFluidHandler, Integer, Direction> temp = decrementIt.next();
						// Never takes more than an entry holds, so amounts stay non-negative.
						int newDecrement = Math.min(temp.b, Math.min(decrement, amount));
						amount -= newDecrement;
						temp.b -= newDecrement;
						i++;
					}
					// Stops once a full even pass removed nothing, so the loop cannot spin when
					// all entries are zero.
					if (prevAmount == amount && stopIfNotChanged) return;
				}
			}
		}
	}

	// Returns how much to take from each element, limited per direction by maxShrinkArray
	private static int[] shrink2(List<Triple<IFluidHandler, Integer, Direction>> list, int storedAmount, int[] maxShrinkArray) {
		int[] toShrink = new int[list.size()];
		ListIterator<Triple<IFluidHandler, Integer, Direction>> it = list.listIterator();
		if (it.hasNext()) {
			Triple<IFluidHandler, Integer, Direction> firstElement = it.next();
			int maxValue = firstElement.b;
			// Repeats while the fullest connector is above this pipe's level; storedAmount rises
			// as gas is planned to flow in.
			while (storedAmount < maxValue) {
				int index;
				int decrement;
				if(it.hasNext()) {
					int nextLower = it.next().b;
					index = it.nextIndex() - 1;
					// The excess above this pipe is split between the index fuller entries and
					// this pipe: stored 2, connectors [10,6] gives ceil(8/2) = 4, so 10 falls to 6
					// and the pipe rises to 6.
					decrement = (int)Math.ceil((double)(maxValue - storedAmount) / (index + 1));
					maxValue = nextLower;
				} else {
					index = list.size();
					decrement = (int)Math.ceil((double)(maxValue - storedAmount) / (index + 1));
					maxValue = firstElement.b;
				}
				if (decrement > 0) {
					int prevStoredAmount = storedAmount;
					ListIterator<Triple<IFluidHandler, Integer, Direction>> decrementIt = list.listIterator();
					for (int i = 0; i < index && decrementIt.hasNext(); i++) {
						Triple<IFluidHandler, Integer, Direction> temp = decrementIt.next();
						// Never takes a connector below the level this pipe has reached.
						int newDecrement = Math.max(Math.min(temp.b, Math.min(decrement, temp.b - storedAmount)), 0);

						// Caps each connector's total at its side's entry in maxShrinkArray; the
						// check keeps the index inside the array.
						if (temp.c.func_176745_a() < maxShrinkArray.length) {
							if (toShrink[i] >= maxShrinkArray[temp.c.func_176745_a()]) continue;
							newDecrement = Math.min(maxShrinkArray[temp.c.func_176745_a()] - toShrink[i], newDecrement);
						}
						storedAmount += newDecrement;
						temp.b -= newDecrement;
						toShrink[i] += newDecrement;
					}
					// No progress in a pass, for instance because every side hit its cap, ends the
					// planning early.
					if (prevStoredAmount == storedAmount) return toShrink;
				}
			}
		}
		return toShrink;
	}

	@Override
	public void func_230337_a_(BlockState state, CompoundNBT compound) {
		super.func_230337_a_(state, compound);
		// Reads the same "FieldHandler" tag that func_189515_b writes.
		fieldHandler.deserializeNBT(compound.func_74775_l("FieldHandler"));
	}

	@Override
	public CompoundNBT func_189515_b(CompoundNBT compound) {
		compound.func_218657_a("FieldHandler", fieldHandler.serializeNBT(true, true));
		return super.func_189515_b(compound);
	}

	@Override
	@Nonnull
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
		if(cap == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY && storedGas.get() != null && side != null) {
			// After a transfer, neighbours get the super result until func_82737_E moves past
			// lastUpdate; with a null side or no tank, the super result is returned too.
			if(!locked || (field_145850_b != null && field_145850_b.func_82737_E() != lastUpdate)) return LazyOptional.of(() -> cast(storedGas.get()));
		}
		return super.getCapability(cap, side);
	}

	@SuppressWarnings("unchecked")
	private <T> T cast(Object object) {
		return (T)object;
	}

	public int getStoredGasAmount() {
		return storedGas.get().getFluidAmount();
	}

	public TileEntityFieldHandler getFieldHandler() {
		return fieldHandler;
	}

	@Override
	public int getMaxFlowPerTick(Direction direction) {
		// Every side allows 6 units per update; neighbours also limit this through their own
		// values.
		return 6;
	}
}
