// Stand-in for Minecraft's ConfiguredSurfaceBuilders.
package net.minecraft.world.gen.surfacebuilders;

import net.minecraft.block.Blocks;

public class ConfiguredSurfaceBuilders {
    // GRASS: grass block over dirt.
    public static final ConfiguredSurfaceBuilder<?> field_244178_j = new ConfiguredSurfaceBuilder<>("grass", Blocks.field_196658_i.func_176223_P(), Blocks.field_150346_d.func_176223_P());
}
