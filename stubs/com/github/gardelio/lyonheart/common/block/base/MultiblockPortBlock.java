// Replacement for the lyonheart library's multiblock port block, written from its callers.
package com.github.gardelio.lyonheart.common.block.base;

import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockBlock;
import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockTileEntity;
import com.github.gardelio.lyonheart.common.block.base.multiblock_controller.MultiblockControllerTileEntity;

import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;

// A block of a structure through which the player hands items to the controller (INPUT) or takes
// them out (OUTPUT); the controller decides, the client only simulates.
public abstract class MultiblockPortBlock<T extends MultiblockTileEntity> extends MultiblockBlock<T> {
    protected final PortType portType;

    public MultiblockPortBlock(AbstractBlock.Properties properties, PortType portType, Supplier<TileEntityType<T>> tileEntityType) {
        super(properties, tileEntityType);
        this.portType = portType;
    }

    public abstract int getPortId(BlockState state);

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        TileEntity tileEntity = world.func_175625_s(pos);
        if (hand == Hand.MAIN_HAND && tileEntity instanceof MultiblockTileEntity) {
            MultiblockTileEntity controller = ((MultiblockTileEntity) tileEntity).getControllerTileEntity();
            if (controller instanceof MultiblockControllerTileEntity && controller.isMultiblockActivated()) {
                MultiblockControllerTileEntity controllerTileEntity = (MultiblockControllerTileEntity) controller;
                boolean simulate = world.field_72995_K;
                boolean done = portType == PortType.INPUT ? controllerTileEntity.input(getPortId(state), pos, player, simulate) : controllerTileEntity.output(getPortId(state), pos, player, simulate);
                if (done) return ActionResultType.SUCCESS;
            }
        }
        return ActionResultType.PASS;
    }

    public enum PortType {
        INPUT, OUTPUT
    }
}
