/*
 * Builds the forest-category giant tree Biome in one static factory. It fills a mob spawn builder
 * and derives a sky color from a fixed scale. It fills a generation settings builder with vanilla
 * feature groups and the mod's configured features from WOFInit.WorldGen, then passes both
 * builders to a Biome.Builder. Each call makes fresh builders and a new Biome, so calls share no
 * state, but the WOFInit features must already exist when it runs.
 */
package com.github.gardelio.wingsoffreedom.common.generation;

import com.github.gardelio.wingsoffreedom.common.WOFInit;

import net.minecraft.util.math.MathHelper;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeAmbience;
import net.minecraft.world.biome.BiomeGenerationSettings;
import net.minecraft.world.biome.DefaultBiomeFeatures;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraft.world.biome.MoodSoundAmbience;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.carver.ConfiguredCarvers;
import net.minecraft.world.gen.feature.Features;
import net.minecraft.world.gen.surfacebuilders.ConfiguredSurfaceBuilders;

public class WOFBiomes
{
    public static Biome makeGiantTreeForestBiome()
    {
        MobSpawnInfo.Builder mobSpawnBuilder = new MobSpawnInfo.Builder();
        DefaultBiomeFeatures.func_243714_a(mobSpawnBuilder);
        DefaultBiomeFeatures.func_243737_c(mobSpawnBuilder);
        mobSpawnBuilder.func_242571_a();
        float baseScale = 0.7F;
        float scale = baseScale / 3F;
        scale = MathHelper.func_76131_a(scale, -1F, 1F);
        // The first two inputs move with scale: a scale of 0.2333 gives 0.62222224 - 0.0117 ≈
        // 0.6106 and 0.5 + 0.0233 ≈ 0.5233, with 1 as the third argument.
        int skyColor = MathHelper.func_181758_c(0.62222224F - scale * 0.05F, 0.5F + scale * 0.1F, 1F);
        BiomeGenerationSettings.Builder biomeGenerationSettingsBuilder = (new BiomeGenerationSettings.Builder()).func_242517_a(ConfiguredSurfaceBuilders.field_244178_j);
        DefaultBiomeFeatures.func_243733_b(biomeGenerationSettingsBuilder);
        biomeGenerationSettingsBuilder.func_242512_a(GenerationStage.Carving.AIR, ConfiguredCarvers.field_243767_a);
        DefaultBiomeFeatures.func_243746_h(biomeGenerationSettingsBuilder);
        DefaultBiomeFeatures.func_243748_i(biomeGenerationSettingsBuilder);
        DefaultBiomeFeatures.func_243750_j(biomeGenerationSettingsBuilder);
        // The mod's features sit in three decoration stages: BOULDERS with surface structures,
        // GIANT_TREE with vegetal decoration and the small vegetation with top layer modification;
        // the three vanilla Features below join GIANT_TREE in the vegetal stage.
        biomeGenerationSettingsBuilder.func_242513_a(GenerationStage.Decoration.SURFACE_STRUCTURES, WOFInit.WorldGen.ConfiguredFeature.BOULDERS);
        biomeGenerationSettingsBuilder.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, WOFInit.WorldGen.ConfiguredFeature.GIANT_TREE);
        biomeGenerationSettingsBuilder.func_242513_a(GenerationStage.Decoration.TOP_LAYER_MODIFICATION, WOFInit.WorldGen.ConfiguredFeature.GIANT_TREE_FOREST_SMALL_VEGETATION);
        biomeGenerationSettingsBuilder.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, Features.field_243930_cm);
        biomeGenerationSettingsBuilder.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, Features.field_243812_aK);
        biomeGenerationSettingsBuilder.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, Features.field_243852_ay);
        // The chain sets rain, the FOREST category and four float values, builds the ambience from
        // the computed skyColor and the DARK_FOREST grass modifier, then attaches the finished
        // spawn and generation settings before building the Biome.
        return (new Biome.Builder()).func_205415_a(Biome.RainType.RAIN).func_205419_a(Biome.Category.FOREST).func_205421_a(0.0F).func_205420_b(-0.01F).func_205414_c(0.7F).func_205417_d(0.8F).func_235097_a_((new BiomeAmbience.Builder()).func_235246_b_(4159204).func_235248_c_(329011).func_235239_a_(12638463).func_242539_d(skyColor).func_242537_a(BiomeAmbience.GrassColorModifier.DARK_FOREST).func_235243_a_(MoodSoundAmbience.field_235027_b_).func_235238_a_()).func_242458_a(mobSpawnBuilder.func_242577_b()).func_242457_a(biomeGenerationSettingsBuilder.func_242508_a()).func_242455_a();
    }
}
