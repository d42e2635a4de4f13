// Replacement for the lyonheart library's double block slave tile entity, written from its callers.
package com.github.gardelio.lyonheart.common.block.base.double_block;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

// The slave half's tile entity hands capability requests to the main half's tile entity.
public class DoubleBlockSlaveTileEntity extends TileEntity {
    public DoubleBlockSlaveTileEntity(TileEntityType<?> type) {
        super(type);
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (field_145850_b != null) {
            BlockPos mainPos = DoubleBlockBlock.getOtherBlockPos(field_145850_b, func_174877_v());
            TileEntity main = mainPos != null ? field_145850_b.func_175625_s(mainPos) : null;
            if (main != null) {
                return main.getCapability(cap, side);
            }
        }
        return super.getCapability(cap, side);
    }
}
