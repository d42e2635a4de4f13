// Stand-in for Minecraft's StairsBlock (straight stairs only).
package net.minecraft.block;

import java.util.function.Supplier;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.Half;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

public class StairsBlock extends Block implements IWaterLoggable {
    public static final DirectionProperty field_176309_a = DirectionProperty.func_196962_a("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    public static final EnumProperty<Half> field_176308_b = EnumProperty.func_177709_a("half", Half.class);
    public static final BooleanProperty field_204513_t = BlockStateProperties.field_208198_y;
    private final Supplier<BlockState> modelState;

    public StairsBlock(Supplier<BlockState> modelState, AbstractBlock.Properties properties) {
        super(properties);
        this.modelState = modelState;
        this.func_180632_j(this.func_176223_P().func_206870_a(field_176309_a, Direction.NORTH).func_206870_a(field_176308_b, Half.BOTTOM).func_206870_a(field_204513_t, false));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Only facing, half and waterlogged exist here, while Minecraft's stairs also carry a
        // shape property for inner and outer corners.
        builder.func_206894_a(field_176309_a, field_176308_b, field_204513_t);
    }

    // A half slab plus the upper (or lower) step on the side the stairs face.
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        boolean top = state.func_177229_b(field_176308_b) == Half.TOP;
        VoxelShape slab = top ? Block.func_208617_a(0, 8, 0, 16, 16, 16) : Block.func_208617_a(0, 0, 0, 16, 8, 16);
        double y1 = top ? 0 : 8, y2 = top ? 8 : 16;
        VoxelShape step;
        switch (state.func_177229_b(field_176309_a)) {
            case SOUTH: step = Block.func_208617_a(0, y1, 8, 16, y2, 16); break;
            case WEST: step = Block.func_208617_a(0, y1, 0, 8, y2, 16); break;
            case EAST: step = Block.func_208617_a(8, y1, 0, 16, y2, 16); break;
            default: step = Block.func_208617_a(0, y1, 0, 16, y2, 8); break;
        }
        return VoxelShapes.func_197872_a(slab, step);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        Direction face = context.func_196000_l();
        BlockPos pos = context.func_195995_a();
        boolean top = face == Direction.DOWN || (face != Direction.UP && context.func_221532_j().field_72448_b - pos.func_177956_o() > 0.5D);
        // Waterlogged stays false and no corner shape is worked out from the neighbours, unlike
        // Minecraft's placement.
        return this.func_176223_P().func_206870_a(field_176309_a, context.func_195992_f()).func_206870_a(field_176308_b, top ? Half.TOP : Half.BOTTOM);
    }
}
