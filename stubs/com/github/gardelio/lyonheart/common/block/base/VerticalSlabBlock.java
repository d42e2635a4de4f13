// Replacement for the lyonheart library's vertical slab block, written from its callers.
package com.github.gardelio.lyonheart.common.block.base;

import com.github.gardelio.lyonheart.common.block.OrientedVoxelShapeBuilder;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

// Half a block standing upright; ORIENTATION names the side of the block space it fills.
public class VerticalSlabBlock extends OrientableBlock {
    private static final VoxelShape[] SHAPES = new OrientedVoxelShapeBuilder(0, 0, 0, 1, 1, 0.5).getSortedShapes();

    public VerticalSlabBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    // Against a clicked side face the slab leans on that block; otherwise it goes to the far side.
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        Direction face = context.func_196000_l();
        Direction side = face.func_176740_k().func_176722_c() ? face.func_176734_d() : context.func_195992_f();
        return func_176223_P().func_206870_a(ORIENTATION, side);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return SHAPES[state.func_177229_b(ORIENTATION).func_176745_a() - 2];
    }
}
