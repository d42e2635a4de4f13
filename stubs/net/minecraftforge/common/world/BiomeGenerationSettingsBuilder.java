// Stand-in for Forge's BiomeGenerationSettingsBuilder: a builder that starts from a biome's settings.
package net.minecraftforge.common.world;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.biome.BiomeGenerationSettings;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.carver.ConfiguredCarver;
import net.minecraft.world.gen.feature.ConfiguredFeature;

public class BiomeGenerationSettingsBuilder extends BiomeGenerationSettings.Builder {
    /**
     * Unlike Forge's builder, structure starts of the original are not copied, and each carver
     * supplier is resolved now instead of being kept.
     */
    public BiomeGenerationSettingsBuilder(BiomeGenerationSettings orig) {
        this.field_242504_a = orig.func_242500_d();
        for (GenerationStage.Carving stage : GenerationStage.Carving.values()) {
            for (Supplier<ConfiguredCarver<?>> carver : orig.func_242489_a(stage)) {
                func_242512_a(stage, carver.get());
            }
        }
        List<List<Supplier<ConfiguredFeature<?, ?>>>> features = orig.func_242498_c();
        for (int stage = 0; stage < features.size(); stage++) {
            for (Supplier<ConfiguredFeature<?, ?>> feature : features.get(stage)) {
                func_242510_a(stage, feature);
            }
        }
    }
}
