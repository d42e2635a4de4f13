// Stand-in for Minecraft's Heightmap.
package net.minecraft.world.gen;

public class Heightmap {
    // The world readers compute a column's height for each type (IWorldReader.func_205770_a).
    public enum Type {
        WORLD_SURFACE_WG, WORLD_SURFACE, OCEAN_FLOOR_WG, OCEAN_FLOOR, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES
    }
}
