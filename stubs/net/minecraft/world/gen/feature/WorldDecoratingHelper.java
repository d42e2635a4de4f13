// Stand-in for Minecraft's WorldDecoratingHelper.
package net.minecraft.world.gen.feature;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.Heightmap;

public class WorldDecoratingHelper {
    private final ISeedReader field_242889_a;
    private final ChunkGenerator field_242890_b;

    public WorldDecoratingHelper(ISeedReader reader, ChunkGenerator generator) {
        this.field_242889_a = reader;
        this.field_242890_b = generator;
    }

    // getHeight: the y just above the top block the heightmap type counts.
    public int func_242893_a(Heightmap.Type type, int x, int z) {
        return field_242889_a.func_205770_a(type, new BlockPos(x, 0, z)).func_177956_o();
    }

    public BlockState func_242894_a(BlockPos pos) {
        return field_242889_a.func_180495_p(pos);
    }
}
