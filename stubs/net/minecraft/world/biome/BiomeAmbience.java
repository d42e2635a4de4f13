// Stand-in for Minecraft's BiomeAmbience.
package net.minecraft.world.biome;

import java.util.Optional;

public class BiomeAmbience {
    private final int fogColor;
    private final int waterColor;
    private final int waterFogColor;
    private final int skyColor;
    private final GrassColorModifier grassColorModifier;
    private final Optional<MoodSoundAmbience> moodSound;

    private BiomeAmbience(Builder b) {
        this.fogColor = b.fogColor;
        this.waterColor = b.waterColor;
        this.waterFogColor = b.waterFogColor;
        this.skyColor = b.skyColor;
        this.grassColorModifier = b.grassColorModifier;
        this.moodSound = Optional.ofNullable(b.moodSound);
    }

    @Override
    public String toString() {
        return "BiomeAmbience[fog=" + fogColor + ", water=" + waterColor + ", waterFog=" + waterFogColor + ", sky=" + skyColor
                + ", grass=" + grassColorModifier + ", mood=" + moodSound.isPresent() + "]";
    }

    public static class Builder {
        private Integer fogColor;
        private Integer waterColor;
        private Integer waterFogColor;
        private Integer skyColor;
        private GrassColorModifier grassColorModifier = GrassColorModifier.NONE;
        private MoodSoundAmbience moodSound;

        public Builder func_235239_a_(int fogColor) {
            this.fogColor = fogColor;
            return this;
        }

        public Builder func_235246_b_(int waterColor) {
            this.waterColor = waterColor;
            return this;
        }

        public Builder func_235248_c_(int waterFogColor) {
            this.waterFogColor = waterFogColor;
            return this;
        }

        public Builder func_242539_d(int skyColor) {
            this.skyColor = skyColor;
            return this;
        }

        public Builder func_242537_a(GrassColorModifier modifier) {
            this.grassColorModifier = modifier;
            return this;
        }

        public Builder func_235243_a_(MoodSoundAmbience moodSound) {
            this.moodSound = moodSound;
            return this;
        }

        public BiomeAmbience func_235238_a_() {
            if (fogColor == null || waterColor == null || waterFogColor == null || skyColor == null) {
                throw new IllegalStateException("Missing fog, water, water fog or sky colour");
            }
            return new BiomeAmbience(this);
        }
    }

    public enum GrassColorModifier {
        NONE, DARK_FOREST, SWAMP
    }
}
