/*
 * Pipe block that links to neighbouring pipes and to any tile entity exposing a fluid handler on
 * the facing side, storing one boolean per direction plus a waterlogged flag in its block state.
 * Placement computes all six connections, and each neighbour change recomputes just that side. The
 * outline shape comes from 64 shapes built once at class load, indexed by a bitmask of connected
 * sides. Every pipe also creates a gas pipe tile entity.
 */
package com.github.gardelio.wingsoffreedom.common.block.gas_pipe;

import com.github.gardelio.lyonheart.common.block.base.BaseBlock;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.IBooleanFunction;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class GasPipeBlock extends BaseBlock implements IWaterLoggable {

    /**
     * Indexed by direction index 0 to 5 (down, up, north, south, west, east); the static block
     * below fills it before any instance or state definition reads it.
     */
    public static final BooleanProperty[] CONNECTED_SIDES = new BooleanProperty[Direction.values().length];
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
    /**
     * Centre cube spanning pixels 6 to 10 on every axis.
     */
    private static final VoxelShape MIDDLE_PART = func_208617_a(6, 6, 6, 10, 10, 10);
    /**
     * Arm boxes in direction-index order; createShapes pairs bit n with entry n, so reordering
     * these mismatches arms and sides.
     */
    private static final VoxelShape[] CONNECTOR_PARTS = new VoxelShape[]{func_208617_a(6.25, 0, 6.25, 9.75, 6, 9.75), func_208617_a(6.25, 10, 6.25, 9.75, 16, 9.75), func_208617_a(6.25, 6.25, 0, 9.75, 9.75, 6), func_208617_a(6.25, 6.25, 10, 9.75, 9.75, 16), func_208617_a(0, 6.25, 6.25, 6, 9.75, 9.75), func_208617_a(10, 6.25, 6.25, 16, 9.75, 9.75)};
    /**
     * Must stay after MIDDLE_PART and CONNECTOR_PARTS, since static initialisers run in textual
     * order and createShapes reads both.
     */
    private static final VoxelShape[] GAS_PIPE_SHAPES = createShapes();

    static {
        for(Direction direction : Direction.values()) {
            // Each property is named after its direction, for example "north".
            GasPipeBlock.CONNECTED_SIDES[direction.func_176745_a()] = BooleanProperty.func_177716_a(direction.func_176742_j());
        }
    }

    public GasPipeBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_235861_h_().func_200948_a(5.0F, 6.0F).func_200947_a(SoundType.field_185852_e));
        // The default state has no connections and is not waterlogged.
        this.func_180632_j(setAllConnectedSides(this.func_176223_P(), false).func_206870_a(WATERLOGGED, false));
    }

    /**
     * Connects to another block of this type, or to a tile entity whose fluid handler is present
     * on the side facing back at this pipe, hence the opposite of facing.
     */
    protected boolean canConnectTo(IBlockReader world, BlockPos pos, Direction facing) {
        TileEntity tileEntity = world.func_175625_s(pos);
        return world.func_180495_p(pos).func_203425_a(this) || tileEntity != null && tileEntity.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, facing.func_176734_d()).isPresent();
    }

    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState neighbourState, IWorld world, BlockPos pos, BlockPos neighborPos) {
        // Only the side toward the changed neighbour is recomputed; removing a tank to the east,
        // for example, clears the east flag.
        if(this.canConnectTo(world, neighborPos, facing)) {
            return state.func_206870_a(GasPipeBlock.CONNECTED_SIDES[facing.func_176745_a()], true);
        } else {
            return state.func_206870_a(GasPipeBlock.CONNECTED_SIDES[facing.func_176745_a()], false);
        }
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Waterlogged only if the clicked position already holds still water, because the fluid
        // type must equal the water source fluid.
        BlockState state = this.func_176223_P().func_206870_a(WATERLOGGED, context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a);
        for(Direction direction : Direction.values()) {
            // Each of the six neighbours is tested; sides that fail keep the false default.
            if(this.canConnectTo(context.func_195991_k(), context.func_195995_a().func_177972_a(direction), direction)) {
                state = state.func_206870_a(GasPipeBlock.CONNECTED_SIDES[direction.func_176745_a()], true);
            }
        }

        return state;
    }

    @SuppressWarnings("deprecation")
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // Builds the same bitmask createShapes used: connected up (bit 1) and north (bit 2) gives
        // index 6, the centre cube with the up and north arms.
        int index = 0;
        for(Direction direction : Direction.values()) {
            if(state.func_177229_b(GasPipeBlock.CONNECTED_SIDES[direction.func_176745_a()])) index |= 1 << direction.func_176745_a();
        }

        return GasPipeBlock.GAS_PIPE_SHAPES[index];
    }

    private static VoxelShape[] createShapes() {
        // One entry per subset of the six sides, 2^6 = 64.
        VoxelShape[] shapes = new VoxelShape[64];
        for(int i = 0; i < 64; i++) {
            VoxelShape temp = GasPipeBlock.MIDDLE_PART;
            for(int bit = 0; bit < 6; bit++) {
                if((i & 1 << bit) > 0) {
                    // Unions the arm for this bit into the shape, so index 0 is the bare centre
                    // cube and 63 has all six arms.
                    temp = VoxelShapes.func_197878_a(temp, GasPipeBlock.CONNECTOR_PARTS[bit], IBooleanFunction.field_223244_o_);
                }
            }
            shapes[i] = temp;
        }
        return shapes;
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        // Every pipe state carries a tile entity.
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return WOFInit.TileEntityType.GAS_PIPE.func_200968_a();
    }

    /**
     * Block states are immutable, so each step reassigns the returned state; the result has every
     * side flag equal to toSet.
     */
    protected static BlockState setAllConnectedSides(BlockState state, boolean toSet) {
        for(BooleanProperty side : GasPipeBlock.CONNECTED_SIDES) {
            state = state.func_206870_a(side, toSet);
        }
        return state;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        // All six side properties and WATERLOGGED must be registered here, or the constructor and
        // placement code could not set them.
        for(BooleanProperty property : GasPipeBlock.CONNECTED_SIDES) {
            builder.func_206894_a(property);
        }
        builder.func_206894_a(WATERLOGGED);
    }

    @SuppressWarnings("deprecation")
    @Override
    public FluidState func_204507_t(BlockState state) {
        // A waterlogged pipe reports a non-falling still water source; otherwise it reports the
        // empty fluid state.
        return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : Fluids.field_204541_a.func_207188_f();
    }

}
