// Stand-in for Minecraft's ConfiguredCarvers.
package net.minecraft.world.gen.carver;

public class ConfiguredCarvers {
    // CAVE
    public static final ConfiguredCarver<?> field_243767_a = new ConfiguredCarver<>("cave", 0.14285715F);
}
