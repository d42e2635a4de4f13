// Replacement for the lyonheart library's multiblock controller block, written from its callers.
package com.github.gardelio.lyonheart.common.block.base.multiblock_controller;

import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

// The block a structure is formed from. MUTLIBLOCK_STRUCTURE_ACTIVATED is true while the structure
// stands formed; breaking the controller turns the rest back into the original blocks.
public class MultiblockControllerBlock<T extends MultiblockControllerTileEntity> extends OrientableBlock {
    public static final BooleanProperty MUTLIBLOCK_STRUCTURE_ACTIVATED = BooleanProperty.func_177716_a("activated");

    protected final Supplier<TileEntityType<T>> tileEntityType;

    public MultiblockControllerBlock(AbstractBlock.Properties properties, Supplier<TileEntityType<T>> tileEntityType) {
        super(properties);
        this.tileEntityType = tileEntityType;
        func_180632_j(func_176223_P().func_206870_a(MUTLIBLOCK_STRUCTURE_ACTIVATED, false));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        builder.func_206894_a(MUTLIBLOCK_STRUCTURE_ACTIVATED);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return tileEntityType.get().func_200968_a();
    }

    // Forms the structure if its original blocks stand around the controller at controllerPos.
    public boolean tryToReplaceStructure(World world, BlockPos controllerPos) {
        TileEntity tileEntity = world.func_175625_s(controllerPos);
        return tileEntity instanceof MultiblockControllerTileEntity && ((MultiblockControllerTileEntity) tileEntity).formStructure();
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!world.field_72995_K && newState.func_177230_c() != this && state.func_177229_b(MUTLIBLOCK_STRUCTURE_ACTIVATED)) {
            TileEntity tileEntity = world.func_175625_s(pos);
            if (tileEntity instanceof MultiblockControllerTileEntity) {
                ((MultiblockControllerTileEntity) tileEntity).breakStructure(state.func_177229_b(ORIENTATION));
            }
        }
        super.func_196243_a(state, world, pos, newState, isMoving);
    }
}
