/*
 * Turns the blast furnace multiblock's controller into a block with a LIT state that gives off
 * light and crackling sounds while lit. Using the block with an empty main hand, while the
 * structure is not active, asks the server to rebuild the structure. Any other use is passed to
 * the tile entity's lit method to ignite the furnace. When the block is replaced by a different
 * block, the tile entity's contents are dropped.
 */
package com.github.gardelio.wingsoffreedom.common.block.blast_furnace_controller;

import com.github.gardelio.lyonheart.common.block.base.multiblock_controller.MultiblockControllerBlock;
import com.github.gardelio.lyonheart.common.util.helper.TileEntityHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import java.util.Random;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault

public class BlastFurnaceControllerBlock extends MultiblockControllerBlock<BlastFurnaceControllerTileEntity> {

    /**
     * True while the furnace burns. The tile entity sets it on ignition and clears it when
     * smelting stops or the furnace has fully cooled.
     */
    public static final BooleanProperty LIT = BlockStateProperties.field_208190_q;

    public BlastFurnaceControllerBlock() {
        // Light level depends on the state, so a lit furnace emits 6 and an unlit one emits 0.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_235861_h_().func_200948_a(2, 6).func_235838_a_(s -> s.func_177229_b(LIT) ? 6 : 0), () -> WOFInit.TileEntityType.BLAST_FURNACE_CONTROLLER);
        // Registers the default state as unlit, so newly placed controllers start cold.
        func_180632_j(func_176223_P().func_206870_a(LIT, false));
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult rayTrace) {
        ItemStack heldStack = player.func_184586_b(hand);
        if (hand == Hand.MAIN_HAND && heldStack.func_190926_b() && !state.func_177229_b(MUTLIBLOCK_STRUCTURE_ACTIVATED)) {
            if (!world.field_72995_K) {
                tryToReplaceStructure(world, pos);
            }
            return ActionResultType.SUCCESS;
        }
        // executeForTileEntity may yield anything, and comparing against Boolean.TRUE makes every
        // result other than true, including null or false, end in FAIL.
        if (Boolean.TRUE.equals(TileEntityHelper.executeForTileEntity(world, pos, BlastFurnaceControllerTileEntity.class, tileEntity -> tileEntity.lit(player, hand)))) {
            return ActionResultType.SUCCESS;
        }
        return ActionResultType.FAIL;
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Contents drop only when the block actually changes to another block. A state change such
        // as toggling LIT also calls this method and must not empty the furnace.
        if (newState.func_177230_c() != this) {
            TileEntityHelper.executeForTileEntity(world, pos, BlastFurnaceControllerTileEntity.class, BlastFurnaceControllerTileEntity::dropContents);
        }
        super.func_196243_a(state, world, pos, newState, isMoving);
    }

    @Override
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
        // Runs only while lit, with a 40% chance per call. The sound plays at the block's corner
        // coordinates with volume 2 and pitch 0.75.
        if (state.func_177229_b(LIT) && rand.nextDouble() < 0.4) {
            world.func_184134_a(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), SoundEvents.field_187652_bv, SoundCategory.BLOCKS, 2, 0.75F, false);

        }
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);

        // LIT is added after the parent's properties, and MUTLIBLOCK_STRUCTURE_ACTIVATED, which is
        // read from the state, depends on the super call.
        builder.func_206894_a(LIT);
    }
}
