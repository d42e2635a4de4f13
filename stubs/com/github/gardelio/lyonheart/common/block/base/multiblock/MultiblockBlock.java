// Replacement for the lyonheart library's formed multiblock block, written from its callers.
package com.github.gardelio.lyonheart.common.block.base.multiblock;

import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.block.base.multiblock_controller.MultiblockControllerTileEntity;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

// A block of a formed structure. Its shape is the structure's override for its place, and
// breaking it drops the original block it replaced and turns the rest back into the original
// structure.
public class MultiblockBlock<T extends MultiblockTileEntity> extends OrientableBlock {
    protected final Supplier<TileEntityType<T>> tileEntityType;

    public MultiblockBlock(AbstractBlock.Properties properties, Supplier<TileEntityType<T>> tileEntityType) {
        super(properties);
        this.tileEntityType = tileEntityType;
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

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        TileEntity tileEntity = world.func_175625_s(pos);
        VoxelShape shape = tileEntity instanceof MultiblockTileEntity ? ((MultiblockTileEntity) tileEntity).getStructureShape() : null;
        return shape != null ? shape : VoxelShapes.func_197868_b();
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!world.field_72995_K && newState.func_177230_c() != this) {
            TileEntity tileEntity = world.func_175625_s(pos);
            if (tileEntity instanceof MultiblockTileEntity) {
                MultiblockTileEntity controller = ((MultiblockTileEntity) tileEntity).getControllerTileEntity();
                if (controller instanceof MultiblockControllerTileEntity && controller.isMultiblockActivated()) {
                    ItemStack drop = ((MultiblockTileEntity) tileEntity).getOriginalDrop();
                    if (!drop.func_190926_b()) {
                        Block.func_180635_a(world, pos, drop);
                    }
                    ((MultiblockControllerTileEntity) controller).tryToPlaceOriginalStructure();
                }
            }
        }
        super.func_196243_a(state, world, pos, newState, isMoving);
    }

    // Formed blocks are drawn in the cutout layer.
    public RenderType getRenderLayer() {
        return RenderType.func_228641_d_();
    }
}
