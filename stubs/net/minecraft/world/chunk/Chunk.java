// Stand-in for Minecraft's Chunk: names a 16x16 column of a world (blocks live in the world's maps).
package net.minecraft.world.chunk;

import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

public class Chunk {
    private final World world;
    private final ChunkPos pos;

    public Chunk(World world, ChunkPos pos) {
        this.world = world;
        this.pos = pos;
    }

}
