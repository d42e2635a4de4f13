// Stand-in for Minecraft's WorldGenRegion: a map-backed world region features generate into.
package net.minecraft.world.gen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.ITickList;
import net.minecraft.world.server.ServerWorld;

// Blocks by position (absent = air) within the build height; heights and light come from the blocks
// through the reader interfaces' defaults. It holds no tile entities. Scheduled ticks are recorded.
public class WorldGenRegion implements ISeedReader {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final ServerWorld world;
    private final Random random;
    private final ScheduledTicks blockTicks = new ScheduledTicks();

    public WorldGenRegion(@Nullable ServerWorld world, long seed) {
        this.world = world;
        this.random = new Random(seed);
    }

    @Override
    public BlockState func_180495_p(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.field_150350_a.func_176223_P();
    }

    @Override
    public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
        // Any position that passes this check is stored, whereas Minecraft's region throws when a
        // write falls in a chunk outside the region.
        if (!func_195588_v(pos)) {
            return false;
        }
        BlockPos key = pos.func_185334_h();
        if (state.func_196958_f() && state.func_177230_c() == Blocks.field_150350_a) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
        }
        return true;
    }

    @Nullable
    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        // Always null in this stub, whereas Minecraft's region looks the tile entity up in the
        // chunk holding the position.
        return null;
    }

    @Override
    public boolean func_201670_d() {
        return false;
    }

    @Override
    public ITickList<Block> func_205220_G_() {
        return blockTicks;
    }

    @Override
    public Random func_201674_k() {
        return random;
    }

    @Override
    public ServerWorld func_201672_e() {
        return world;
    }

    private static class ScheduledTicks implements ITickList<Block> {
        private final List<Object[]> scheduled = new ArrayList<>();

        @Override
        public boolean func_205359_a(BlockPos pos, Block target) {
            for (Object[] entry : scheduled) {
                if (entry[0].equals(pos) && entry[1] == target) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void func_205360_a(BlockPos pos, Block target, int delay) {
            scheduled.add(new Object[] {pos.func_185334_h(), target, delay});
        }
    }
}
