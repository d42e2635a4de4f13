// Stand-in for Forge's FluidAttributes.
package net.minecraftforge.fluids;

import net.minecraft.fluid.Fluid;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.Util;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Only translation key, display name, temperature, gaseous flag and colour can be read here;
 * Forge's class also exposes luminosity, density, viscosity, textures and sounds.
 */
public class FluidAttributes {
    public static final int BUCKET_VOLUME = 1000;
    private final String translationKey;
    private final ResourceLocation stillTexture;
    private final ResourceLocation flowingTexture;
    private final SoundEvent fillSound;
    private final SoundEvent emptySound;
    private final int luminosity;
    private final int density;
    private final int temperature;
    private final int viscosity;
    private final boolean isGaseous;
    private final int color;

    protected FluidAttributes(FluidAttributes.Builder builder, Fluid fluid) {
        this.translationKey = builder.translationKey != null ? builder.translationKey
                : fluid.getRegistryName() == null ? "fluid.unregistered" : Util.func_200697_a("fluid", fluid.getRegistryName());
        this.stillTexture = builder.stillTexture;
        this.flowingTexture = builder.flowingTexture;
        this.fillSound = builder.fillSound;
        this.emptySound = builder.emptySound;
        this.luminosity = builder.luminosity;
        this.density = builder.density;
        this.temperature = builder.temperature;
        this.viscosity = builder.viscosity;
        this.isGaseous = builder.isGaseous;
        this.color = builder.color;
    }

    public static FluidAttributes.Builder builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
        return new FluidAttributes.Builder(stillTexture, flowingTexture);
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public String getTranslationKey(FluidStack stack) {
        return translationKey;
    }

    public ITextComponent getDisplayName(FluidStack stack) {
        return new TranslationTextComponent(getTranslationKey(stack));
    }

    public int getTemperature() {
        return temperature;
    }

    public boolean isGaseous() {
        return isGaseous;
    }

    public int getColor() {
        return color;
    }

    public static class Builder {
        private final ResourceLocation stillTexture;
        private final ResourceLocation flowingTexture;
        private int color = 0xFFFFFFFF;
        private String translationKey;
        private SoundEvent fillSound;
        private SoundEvent emptySound;
        private int luminosity = 0;
        private int density = 1000;
        private int temperature = 300;
        private int viscosity = 1000;
        /**
         * No gaseous() setter exists here, so this stays false and isGaseous always returns false;
         * Forge's builder has gaseous() to set it.
         */
        private boolean isGaseous;

        protected Builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
            this.stillTexture = stillTexture;
            this.flowingTexture = flowingTexture;
        }

        public final FluidAttributes.Builder translationKey(String key) {
            this.translationKey = key;
            return this;
        }

        public final FluidAttributes.Builder color(int color) {
            this.color = color;
            return this;
        }

        public final FluidAttributes.Builder luminosity(int luminosity) {
            this.luminosity = luminosity;
            return this;
        }

        public final FluidAttributes.Builder density(int density) {
            this.density = density;
            return this;
        }

        public final FluidAttributes.Builder temperature(int temperature) {
            this.temperature = temperature;
            return this;
        }

        public final FluidAttributes.Builder viscosity(int viscosity) {
            this.viscosity = viscosity;
            return this;
        }

        public final FluidAttributes.Builder sound(SoundEvent fill, SoundEvent empty) {
            this.fillSound = fill;
            this.emptySound = empty;
            return this;
        }

        public FluidAttributes build(Fluid fluid) {
            return new FluidAttributes(this, fluid);
        }
    }
}
