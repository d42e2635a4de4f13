// Stand-in for Minecraft's SlabBlock.
package net.minecraft.block;

import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.SlabType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

public class SlabBlock extends Block implements IWaterLoggable {
    public static final EnumProperty<SlabType> field_196505_a = EnumProperty.func_177709_a("type", SlabType.class);
    public static final BooleanProperty field_204512_b = BlockStateProperties.field_208198_y;
    protected static final VoxelShape field_196506_b = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 8.0D, 16.0D);
    protected static final VoxelShape field_196507_c = Block.func_208617_a(0.0D, 8.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    public SlabBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.func_176223_P().func_206870_a(field_196505_a, SlabType.BOTTOM).func_206870_a(field_204512_b, false));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_196505_a, field_204512_b);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        switch (state.func_177229_b(field_196505_a)) {
            case DOUBLE: return VoxelShapes.func_197868_b();
            case TOP: return field_196507_c;
            default: return field_196506_b;
        }
    }

    // Joins a slab already there into a double slab; otherwise top or bottom by where the click landed.
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        BlockPos pos = context.func_195995_a();
        BlockState existing = context.func_195991_k().func_180495_p(pos);
        if (existing.func_203425_a(this)) return existing.func_206870_a(field_196505_a, SlabType.DOUBLE).func_206870_a(field_204512_b, false);
        Direction face = context.func_196000_l();
        boolean top = face == Direction.DOWN || (face != Direction.UP && context.func_221532_j().field_72448_b - pos.func_177956_o() > 0.5D);
        // A single slab keeps waterlogged false here, while Minecraft sets it when the space
        // placed into holds water and also handles the fluid ticks this stub lacks.
        return this.func_176223_P().func_206870_a(field_196505_a, top ? SlabType.TOP : SlabType.BOTTOM);
    }
}
