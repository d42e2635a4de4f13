// Stand-in for Minecraft's FoliageColors.
package net.minecraft.world;

public class FoliageColors {
    // getDefault: vanilla's default foliage colour (0x48B518).
    public static int func_77468_c() {
        return 4764952;
    }
}
