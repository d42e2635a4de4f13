// Replacement for the lyonheart library's double block base, written from its callers.
package com.github.gardelio.lyonheart.common.block.base.double_block;

import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

// The common part of a block made of a main half and a slave half: both carry ORIENTATION, a use
// of either half goes to the main's useMain, and breaking either half removes both.
public abstract class DoubleBlockBlock extends OrientableBlock {
    // (world, pos) of halves being removed right now, so a half's removal does not come back to it.
    private static final Set<List<Object>> REMOVING = new HashSet<>();
    // (world, main pos) of pairs a creative player is breaking: they drop nothing.
    private static final Set<List<Object>> NO_DROPS = new HashSet<>();

    // The pair drops through DoubleBlockMainBlock.getDrops, not as plain blocks.
    public DoubleBlockBlock(AbstractBlock.Properties properties) {
        super(properties.func_222380_e());
    }

    // The partner of the half at pos, or null if pos holds no complete double block.
    @Nullable
    public static BlockPos getOtherBlockPos(IBlockReader world, BlockPos pos) {
        BlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        if (block instanceof DoubleBlockMainBlock) {
            DoubleBlockMainBlock main = (DoubleBlockMainBlock) block;
            BlockPos other = pos.func_177972_a(main.getDirectionOtherBlock(state));
            return world.func_180495_p(other).func_177230_c() == main.getSlaveBlock() ? other : null;
        } else if (block instanceof DoubleBlockSlaveBlock) {
            DoubleBlockMainBlock main = ((DoubleBlockSlaveBlock) block).getMainBlock();
            BlockPos other = pos.func_177972_a(main.getDirectionOtherBlock(state).func_176734_d());
            return world.func_180495_p(other).func_177230_c() == main ? other : null;
        }
        return null;
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        BlockPos mainPos = this instanceof DoubleBlockMainBlock ? pos : getOtherBlockPos(world, pos);
        if (mainPos != null) {
            Block mainBlock = world.func_180495_p(mainPos).func_177230_c();
            if (mainBlock instanceof DoubleBlockMainBlock) {
                return ((DoubleBlockMainBlock) mainBlock).useMain(world, mainPos, player, hand);
            }
        }
        return ActionResultType.PASS;
    }

    @Override
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        BlockPos mainPos = this instanceof DoubleBlockMainBlock ? pos : getOtherBlockPos(world, pos);
        if (!world.field_72995_K && player.func_184812_l_() && mainPos != null) {
            NO_DROPS.add(Arrays.asList(world, mainPos.func_185334_h()));
        }
        super.func_176208_a(world, pos, state, player);
    }

    // True once for a pair whose breaking was started by a creative player.
    protected static boolean isBrokenInCreative(World world, BlockPos mainPos) {
        return NO_DROPS.remove(Arrays.asList(world, mainPos.func_185334_h()));
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!world.field_72995_K && newState.func_177230_c() != this) {
            List<Object> key = Arrays.asList(world, pos.func_185334_h());
            if (REMOVING.add(key)) {
                try {
                    onHalfRemoved(state, world, pos);
                } finally {
                    REMOVING.remove(key);
                }
            }
        }
        super.func_196243_a(state, world, pos, newState, isMoving);
    }

    // Called on the server once this half is being replaced; the old state is given.
    protected abstract void onHalfRemoved(BlockState state, World world, BlockPos pos);

    // Removes the partner half at otherPos if it is still the expected block and not already going.
    protected static void removePartner(World world, BlockPos otherPos, Block expected) {
        if (world.func_180495_p(otherPos).func_177230_c() == expected && !REMOVING.contains(Arrays.asList(world, otherPos.func_185334_h()))) {
            world.func_217377_a(otherPos, false);
        }
    }
}
