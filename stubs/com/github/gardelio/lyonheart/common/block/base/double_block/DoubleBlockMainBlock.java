// Replacement for the lyonheart library's double block main half, written from its callers.
package com.github.gardelio.lyonheart.common.block.base.double_block;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

// The main half. Its slave sits next to it in otherBlockDirection (given for NORTH, turned with
// the orientation). It handles the use of both halves and gives the drops of the pair.
public abstract class DoubleBlockMainBlock extends DoubleBlockBlock {
    protected final Supplier<? extends DoubleBlockSlaveBlock> slaveBlock;
    protected final Direction otherBlockDirection;

    public DoubleBlockMainBlock(AbstractBlock.Properties properties, Supplier<? extends DoubleBlockSlaveBlock> slaveBlock, Direction otherBlockDirection) {
        super(properties);
        this.slaveBlock = slaveBlock;
        this.otherBlockDirection = otherBlockDirection;
    }

    public abstract ActionResultType useMain(World world, BlockPos mainPos, PlayerEntity player, Hand hand);

    // What breaking the pair drops, given the main half's tile entity (if any) and state.
    public abstract List<ItemStack> getDrops(@Nullable TileEntity tileEntity, BlockState state);

    // The shape of the pair in the main block's coordinates for the orientation; by default the
    // main's cube and the slave's cube.
    protected VoxelShape getShape(Direction orientation) {
        Direction other = rotate(otherBlockDirection, orientation);
        return VoxelShapes.func_197872_a(VoxelShapes.func_197868_b(), VoxelShapes.func_197868_b().func_197751_a(other.func_82601_c(), other.func_96559_d(), other.func_82599_e()));
    }

    public Direction getDirectionOtherBlock(BlockState mainState) {
        return rotate(otherBlockDirection, mainState.func_235901_b_(ORIENTATION) ? mainState.func_177229_b(ORIENTATION) : Direction.NORTH);
    }

    public DoubleBlockSlaveBlock getSlaveBlock() {
        return slaveBlock.get();
    }

    // Vertical directions stay; horizontal ones turn clockwise as far as orientation is from NORTH.
    private static Direction rotate(Direction direction, Direction orientation) {
        if (!direction.func_176740_k().func_176722_c()) return direction;
        int turns = ((orientation.func_176736_b() - Direction.NORTH.func_176736_b()) % 4 + 4) % 4;
        for (int i = 0; i < turns; i++) {
            direction = direction.func_176746_e();
        }
        return direction;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return getShape(state.func_177229_b(ORIENTATION));
    }

    // Placing needs the slave's place to be free.
    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        BlockState state = super.func_196258_a(context);
        BlockPos otherPos = context.func_195995_a().func_177972_a(getDirectionOtherBlock(state));
        return context.func_195991_k().func_180495_p(otherPos).func_196953_a(context) ? state : null;
    }

    // The slave goes next to the placed main, with the same orientation.
    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.func_180633_a(world, pos, state, placer, stack);
        if (!world.field_72995_K) {
            world.func_180501_a(pos.func_177972_a(getDirectionOtherBlock(state)), getSlaveBlock().func_176223_P().func_206870_a(ORIENTATION, state.func_177229_b(ORIENTATION)), 3);
        }
    }

    // Drops the pair's items once (none when a creative player broke it), then removes the slave.
    @Override
    protected void onHalfRemoved(BlockState state, World world, BlockPos pos) {
        if (!isBrokenInCreative(world, pos)) {
            for (ItemStack drop : getDrops(world.func_175625_s(pos), state)) {
                Block.func_180635_a(world, pos, drop);
            }
        }
        removePartner(world, pos.func_177972_a(getDirectionOtherBlock(state)), getSlaveBlock());
    }
}
