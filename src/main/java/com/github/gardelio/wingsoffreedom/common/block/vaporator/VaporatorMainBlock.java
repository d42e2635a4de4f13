/*
 * Main half of the vaporator double block: it holds the OPEN state, passes player clicks to the
 * main tile entity, and defines the collision shape, drops and item tooltip. Sneaking with an
 * empty hand toggles OPEN, and a canister used on an open vaporator hands its shards to
 * VaporatorMainTileEntity.tryToPutShards. Breaking the block saves the tile entity into the
 * dropped item's BlockEntityTag. The tooltip reads the same FieldHandler keys back, so shard and
 * gas counts survive being carried as an item.
 */
package com.github.gardelio.wingsoffreedom.common.block.vaporator;

import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.client.util.interfaces.IRenderLayer;
import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockMainBlock;
import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockSlaveBlock;
import com.github.gardelio.lyonheart.common.util.helper.TileEntityHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.IBooleanFunction;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class VaporatorMainBlock extends DoubleBlockMainBlock implements IRenderLayer {

    /**
     * Block-state flag read by the tile entity: evaporation only advances while it is false, and
     * the front gas stream and shard insertion need it true.
     */
    public static final BooleanProperty OPEN = BooleanProperty.func_177716_a("open");

    private static final VoxelShape VAPORATOR_SHAPE = createShape();

    public VaporatorMainBlock(Supplier<DoubleBlockSlaveBlock> slaveBlock) {
        // Properties include light level 12 for every state, hardness 3.5 and the pickaxe as
        // harvest tool; the slave block supplier and Direction.UP are passed to the double-block
        // base.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_226896_b_().func_235838_a_(state -> 12).func_235861_h_().func_200943_b(3.5F).harvestTool(ToolType.PICKAXE), slaveBlock, Direction.UP);
        // Freshly placed vaporators start closed, so any shards restored from the item begin
        // evaporating at once.
        this.func_180632_j(this.func_176223_P().func_206870_a(OPEN, false));
    }

    @Override
    public ActionResultType useMain(World world, BlockPos mainPos, PlayerEntity player, Hand hand) {
        BlockState mainState = world.func_180495_p(mainPos);
        ItemStack heldStack = player.func_184586_b(hand);
        // An empty hand while sneaking toggles OPEN; the state is changed only on the server, but
        // SUCCESS is returned on both sides so the client also treats the click as handled.
        if (heldStack.func_190926_b() && player.func_213453_ef()) {
            if(!world.field_72995_K) {
                world.func_175656_a(mainPos, mainState.func_206870_a(OPEN, !mainState.func_177229_b(OPEN)));
            }
            return ActionResultType.SUCCESS;
        } else if(heldStack.func_77973_b() == WOFInit.Item.ICEBURST_CANISTER.get() && !player.func_213453_ef() && mainState.func_177229_b(OPEN)) {
            // The client passes simulate=true, so it only predicts success without changing
            // shards, and the server does the real transfer; Boolean.TRUE.equals turns a null
            // result (no matching tile entity) into PASS.
            if(Boolean.TRUE.equals(TileEntityHelper.executeForTileEntity(world, mainPos, VaporatorMainTileEntity.class, tileEntity -> tileEntity.tryToPutShards(heldStack, world.field_72995_K)))) {
                return ActionResultType.SUCCESS;
            }
        }
        return ActionResultType.PASS;
    }

    @Override
    public List<ItemStack> getDrops(@Nullable TileEntity tileEntity, BlockState state) {
        // The vaporator item is always dropped; when the main tile entity is present, its full NBT
        // is stored under BlockEntityTag, which Minecraft applies to the tile entity when the item
        // is placed again.
        ItemStack drop = new ItemStack(WOFInit.Item.VAPORATOR.get());
        if (tileEntity instanceof VaporatorMainTileEntity) {
            CompoundNBT nbt = new CompoundNBT();
            tileEntity.func_189515_b(nbt);
            drop.func_77983_a("BlockEntityTag", nbt);
        }
        return new ArrayList<>(Collections.singleton(drop));
    }

    @Override
    protected VoxelShape getShape(Direction orientation) {
        // Orientation is ignored: every side face gets the same recess, so one cached shape serves
        // every facing.
        return VAPORATOR_SHAPE;
    }

    /**
     * Builds a shape that reaches 2.0 in height, into the next block up: a 1.9375-high body joined
     * with a 0.375-wide cap, then four 1/16-deep side recesses cut out, each inset 1/16 from its
     * edges.
     */
    protected static VoxelShape createShape() {
        VoxelShape shape = VoxelShapes.func_197873_a(0.0, 0.0, 0.0, 1.0, 1.9375, 1.0); // Main body
        shape = VoxelShapes.func_197878_a(shape, VoxelShapes.func_197873_a(0.3125, 1.9375, 0.3125, 0.6875, 2.0, 0.6875), IBooleanFunction.field_223244_o_); // Small block on top
        shape = VoxelShapes.func_197878_a(shape, VoxelShapes.func_197873_a(0.0625, 0.0625, 0.0, 0.9375, 0.9375, 0.0625), IBooleanFunction.field_223234_e_); // Recess in the north face
        shape = VoxelShapes.func_197878_a(shape, VoxelShapes.func_197873_a(0.9375, 0.0625, 0.0625, 1.0, 0.9375, 0.9375), IBooleanFunction.field_223234_e_); // Recess in the east face
        shape = VoxelShapes.func_197878_a(shape, VoxelShapes.func_197873_a(0.0625, 0.0625, 0.9375, 0.9375, 0.9375, 1.0), IBooleanFunction.field_223234_e_); // Recess in the south face
        shape = VoxelShapes.func_197878_a(shape, VoxelShapes.func_197873_a(0.0, 0.0625, 0.0625, 0.0625, 0.9375, 0.9375), IBooleanFunction.field_223234_e_); // Recess in the west face
        return shape;
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return WOFInit.TileEntityType.VAPORATOR_MAIN.func_200968_a();
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // super adds the base class's properties first and OPEN is added on top; without the super
        // call those base properties would be missing from the state.
        super.func_206840_a(builder);
        builder.func_206894_a(OPEN);
    }

    @Override
    public RenderType getRenderLayer() {
        return RenderType.func_228641_d_();
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn)
    {
        // While the first modifier key is held, the tooltip explains the two interactions (sneak
        // plus use to open or close, use to insert shards); otherwise a single prompt line is
        // shown instead.
        if (Screen.func_231173_s_()) {
            tooltip.add(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_228046_af_).func_230529_a_(new StringTextComponent(" + ")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74313_G)).func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom","vaporator_open_and_close")).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
            tooltip.add(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74313_G).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom","vaporator_put_shards")).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
        } else {
            tooltip.add(TooltipHelper.EXTEND_INTERACTION_TEXT);
        }
        if(Screen.func_231172_r_()) {
            // Reads the values saved by getDrops; missing compounds and ints read as empty and 0,
            // so an item without saved data shows 0/32 shards and 0mB/1000mB gas.
            int numOfShards = stack.func_196082_o().func_74775_l("BlockEntityTag").func_74775_l("FieldHandler").func_74762_e("shardNum");
            int storedGas = stack.func_196082_o().func_74775_l("BlockEntityTag").func_74775_l("FieldHandler").func_74775_l("storedGas").func_74762_e("Amount");
            tooltip.add(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "stored_shards").func_230529_a_(new StringTextComponent(": " + numOfShards + "/" + VaporatorMainTileEntity.MAX_SHARD_NUM)).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
            tooltip.add(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "stored_gas").func_230529_a_(new StringTextComponent(": " + storedGas + "mB/" + VaporatorMainTileEntity.MAX_STORED_GAS + "mB")).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
        } else {
            tooltip.add(TooltipHelper.EXTEND_INFO_TEXT);
        }
    }

}
