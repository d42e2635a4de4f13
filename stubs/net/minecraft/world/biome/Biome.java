// Stand-in for Minecraft's Biome.
package net.minecraft.world.biome;

import net.minecraftforge.registries.ForgeRegistryEntry;

public final class Biome extends ForgeRegistryEntry<Biome> {
    private final RainType precipitation;
    private final Category category;
    private final float depth;
    private final float scale;
    private final float temperature;
    private final float downfall;
    private final BiomeAmbience effects;
    private final BiomeGenerationSettings generationSettings;
    private final MobSpawnInfo mobSpawnInfo;

    private Biome(Builder b) {
        this.precipitation = b.precipitation;
        this.category = b.category;
        this.depth = b.depth;
        this.scale = b.scale;
        this.temperature = b.temperature;
        this.downfall = b.downfall;
        this.effects = b.effects;
        this.generationSettings = b.generationSettings;
        this.mobSpawnInfo = b.mobSpawnInfo;
    }

    public Category func_201856_r() {
        return category;
    }

    public BiomeGenerationSettings func_242440_e() {
        return generationSettings;
    }

    // Host helper: this biome with the generation settings the BiomeLoadingEvent listeners left (what Forge builds).
    public Biome withGenerationSettings(BiomeGenerationSettings settings) {
        Builder b = new Builder().func_205415_a(precipitation).func_205419_a(category).func_205421_a(depth).func_205420_b(scale)
                .func_205414_c(temperature).func_205417_d(downfall).func_235097_a_(effects).func_242458_a(mobSpawnInfo);
        Biome biome = b.func_242457_a(settings).func_242455_a();
        biome.setRegistryName(getRegistryName());
        return biome;
    }

    @Override
    public String toString() {
        return "Biome[" + getRegistryName() + ", " + category + ", " + precipitation + ", depth=" + depth + ", scale=" + scale
                + ", temperature=" + temperature + ", downfall=" + downfall + ", " + effects + ", " + mobSpawnInfo + "]";
    }

    public static class Builder {
        private RainType precipitation;
        private Category category;
        private Float depth;
        private Float scale;
        private Float temperature;
        private Float downfall;
        private BiomeAmbience effects;
        private BiomeGenerationSettings generationSettings;
        private MobSpawnInfo mobSpawnInfo;

        public Builder func_205415_a(RainType precipitation) {
            this.precipitation = precipitation;
            return this;
        }

        public Builder func_205419_a(Category category) {
            this.category = category;
            return this;
        }

        public Builder func_205421_a(float depth) {
            this.depth = depth;
            return this;
        }

        public Builder func_205420_b(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder func_205414_c(float temperature) {
            this.temperature = temperature;
            return this;
        }

        public Builder func_205417_d(float downfall) {
            this.downfall = downfall;
            return this;
        }

        public Builder func_235097_a_(BiomeAmbience effects) {
            this.effects = effects;
            return this;
        }

        public Builder func_242458_a(MobSpawnInfo mobSpawnInfo) {
            this.mobSpawnInfo = mobSpawnInfo;
            return this;
        }

        public Builder func_242457_a(BiomeGenerationSettings generationSettings) {
            this.generationSettings = generationSettings;
            return this;
        }

        // build: like vanilla, every part must have been given.
        public Biome func_242455_a() {
            if (precipitation == null || category == null || depth == null || scale == null || temperature == null || downfall == null
                    || effects == null || mobSpawnInfo == null || generationSettings == null) {
                throw new IllegalStateException("You are missing parameters to build a proper biome");
            }
            return new Biome(this);
        }
    }

    public enum Category {
        NONE, TAIGA, EXTREME_HILLS, JUNGLE, MESA, PLAINS, SAVANNA, ICY, THEEND, BEACH, FOREST, OCEAN, DESERT, RIVER, SWAMP, MUSHROOM, NETHER
    }

    public enum RainType {
        NONE, RAIN, SNOW
    }
}
