/*
 * Tile entity of the tank's upper half. It answers capability requests by finding the main half
 * through the double-block helper and returning the main tile entity's capability for the same
 * side. Every step that fails gives an empty optional rather than null.
 */
package com.github.gardelio.wingsoffreedom.common.block.gas_tank;

import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockBlock;
import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockSlaveTileEntity;
import com.github.gardelio.lyonheart.common.util.helper.TileEntityHelper;
import com.github.gardelio.lyonheart.common.util.interfaces.transport.IConsumerTileEntity;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Lets the upper half act as a consumer by forwarding everything to the main tile entity.
 */
public class GasTankSlaveTileEntity extends DoubleBlockSlaveTileEntity implements IConsumerTileEntity {

	public GasTankSlaveTileEntity() {
		super(WOFInit.TileEntityType.GAS_TANK_SLAVE);
	}

	@Override
	public @Nonnull <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
		// The world is null until the tile entity is added to one, so no lookup is possible before
		// then.
		if (this.field_145850_b != null) {
			BlockPos mainPos = DoubleBlockBlock.getOtherBlockPos(this.field_145850_b, this.func_174877_v());
			if (mainPos != null) {
				// The main tile entity answers for the same capability and side; its fluid handler
				// is the tank itself.
				LazyOptional<T> optional = TileEntityHelper.executeForTileEntity(this.field_145850_b, mainPos, GasTankMainTileEntity.class, tileEntity -> tileEntity.getCapability(cap, side));
				// A null result means no GasTankMainTileEntity stood at the main position.
				return optional != null ? optional : LazyOptional.empty();
			}
		}
		return LazyOptional.empty();
	}

	@Override
	public int getMaxFlowPerTick(Direction direction) {
		// Same limit as the main tile entity, so a pipe moves at most 6 per tick through either
		// half.
		return 6;
	}
}
