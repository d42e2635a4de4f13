// Replacement for the lyonheart library's double block slave half, written from its callers.
package com.github.gardelio.lyonheart.common.block.base.double_block;

import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

// The slave half: its shape is the main's shape seen from here, and removing it removes the main
// (which gives the drops).
public abstract class DoubleBlockSlaveBlock extends DoubleBlockBlock {
    protected final Supplier<? extends DoubleBlockMainBlock> mainBlock;

    public DoubleBlockSlaveBlock(AbstractBlock.Properties properties, Supplier<? extends DoubleBlockMainBlock> mainBlock) {
        super(properties);
        this.mainBlock = mainBlock;
    }

    public DoubleBlockMainBlock getMainBlock() {
        return mainBlock.get();
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        DoubleBlockMainBlock main = getMainBlock();
        Direction toSlave = main.getDirectionOtherBlock(state);
        return main.getShape(state.func_177229_b(ORIENTATION)).func_197751_a(-toSlave.func_82601_c(), -toSlave.func_96559_d(), -toSlave.func_82599_e());
    }

    @Override
    protected void onHalfRemoved(BlockState state, World world, BlockPos pos) {
        DoubleBlockMainBlock main = getMainBlock();
        removePartner(world, pos.func_177972_a(main.getDirectionOtherBlock(state).func_176734_d()), main);
    }
}
