// Stand-in for Minecraft's LeavesBlock: distance to the nearest log, decay when far and not persistent.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.server.ServerWorld;

public class LeavesBlock extends Block implements net.minecraftforge.common.IForgeShearable {
    public static final IntegerProperty field_208494_a = IntegerProperty.func_177719_a("distance", 1, 7);
    public static final BooleanProperty field_208495_b = BooleanProperty.func_177716_a("persistent");

    public LeavesBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.func_176223_P().func_206870_a(field_208494_a, 7).func_206870_a(field_208495_b, false));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_208494_a, field_208495_b);
    }

    @Override
    public boolean func_149653_t(BlockState state) {
        return state.func_177229_b(field_208494_a) == 7 && !state.func_177229_b(field_208495_b);
    }

    @Override
    public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        // Decayed leaves are only removed here, while Minecraft drops their loot before removing
        // them.
        if (func_149653_t(state)) world.func_217377_a(pos, false);
    }

    /**
     * Minecraft schedules a one-tick update and returns the state unchanged, while this stub works
     * out the new distance at once whenever the neighbour change can alter it.
     */
    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos pos, BlockPos facingPos) {
        int d = distanceOf(facingState) + 1;
        return d != 1 && state.func_177229_b(field_208494_a) <= d ? state : updateDistance(state, world, pos);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return updateDistance(this.func_176223_P().func_206870_a(field_208495_b, true), context.func_195991_k(), context.func_195995_a());
    }

    private static BlockState updateDistance(BlockState state, IWorld world, BlockPos pos) {
        int d = 7;
        for (Direction dir : Direction.values()) d = Math.min(d, distanceOf(world.func_180495_p(pos.func_177972_a(dir))) + 1);
        return state.func_206870_a(field_208494_a, d);
    }

    private static int distanceOf(BlockState state) {
        if (state.func_235714_a_(BlockTags.field_200031_h)) return 0;
        return state.func_177230_c() instanceof LeavesBlock ? state.func_177229_b(field_208494_a) : 7;
    }
}
