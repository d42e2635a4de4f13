// Stand-in for Minecraft's entity attribute.
package net.minecraft.entity.ai.attributes;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Attribute extends ForgeRegistryEntry<Attribute> {
    private final String translationKey;
    private final double defaultValue;
    private final double minValue;
    private final double maxValue;

    protected Attribute(String translationKey, double defaultValue, double minValue, double maxValue) {
        this.translationKey = translationKey;
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public double func_111110_b() {
        return defaultValue;
    }

    // clampValue
    public double func_111109_a(double value) {
        // Clamping to the range here is what vanilla's RangedAttribute does; vanilla's base
        // Attribute returns the value unchanged.
        return Math.max(minValue, Math.min(maxValue, value));
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
