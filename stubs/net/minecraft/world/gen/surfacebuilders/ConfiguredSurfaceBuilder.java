// Stand-in for Minecraft's ConfiguredSurfaceBuilder: a named surface builder with its top and filler blocks.
package net.minecraft.world.gen.surfacebuilders;

import net.minecraft.block.BlockState;

/**
 * Unlike Minecraft's, this builds no surface.
 */
public class ConfiguredSurfaceBuilder<SC> {
    private final String name;
    private final BlockState top;
    private final BlockState under;

    public ConfiguredSurfaceBuilder(String name, BlockState top, BlockState under) {
        this.name = name;
        this.top = top;
        this.under = under;
    }

    @Override
    public String toString() {
        return "ConfiguredSurfaceBuilder[" + name + ", top=" + top + ", under=" + under + "]";
    }
}
