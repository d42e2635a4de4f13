// Stand-in for Minecraft's ConfiguredCarver: a named carver with its per-chunk probability.
package net.minecraft.world.gen.carver;

public class ConfiguredCarver<WC> {
    private final String name;
    private final float probability;

    public ConfiguredCarver(String name, float probability) {
        this.name = name;
        this.probability = probability;
    }

    @Override
    public String toString() {
        return "ConfiguredCarver[" + name + ", p=" + probability + "]";
    }
}
