// Stand-in for Minecraft's BiomeGenerationSettings.
package net.minecraft.world.biome;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.carver.ConfiguredCarver;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.surfacebuilders.ConfiguredSurfaceBuilder;

public class BiomeGenerationSettings {
    private final Supplier<ConfiguredSurfaceBuilder<?>> field_242484_f;
    private final Map<GenerationStage.Carving, List<Supplier<ConfiguredCarver<?>>>> field_242485_g;
    // One list per GenerationStage.Decoration, in stage order.
    private final List<List<Supplier<ConfiguredFeature<?, ?>>>> field_242486_h;

    BiomeGenerationSettings(Supplier<ConfiguredSurfaceBuilder<?>> surfaceBuilder, Map<GenerationStage.Carving, List<Supplier<ConfiguredCarver<?>>>> carvers,
                            List<List<Supplier<ConfiguredFeature<?, ?>>>> features) {
        this.field_242484_f = surfaceBuilder;
        this.field_242485_g = carvers;
        this.field_242486_h = features;
    }

    // getCarvers
    public List<Supplier<ConfiguredCarver<?>>> func_242489_a(GenerationStage.Carving stage) {
        return field_242485_g.getOrDefault(stage, ImmutableList.of());
    }

    // getFeatures: index = GenerationStage.Decoration ordinal.
    public List<List<Supplier<ConfiguredFeature<?, ?>>>> func_242498_c() {
        return field_242486_h;
    }

    // getSurfaceBuilder
    public Supplier<ConfiguredSurfaceBuilder<?>> func_242500_d() {
        return field_242484_f;
    }

    public static class Builder {
        protected Supplier<ConfiguredSurfaceBuilder<?>> field_242504_a;
        protected final Map<GenerationStage.Carving, List<Supplier<ConfiguredCarver<?>>>> field_242505_b = new EnumMap<>(GenerationStage.Carving.class);
        protected final List<List<Supplier<ConfiguredFeature<?, ?>>>> field_242506_c = new ArrayList<>();

        // withSurfaceBuilder
        public Builder func_242517_a(ConfiguredSurfaceBuilder<?> surfaceBuilder) {
            this.field_242504_a = () -> surfaceBuilder;
            return this;
        }

        // withFeature: appended to its stage's list; stages run in order, features in insertion order.
        public Builder func_242513_a(GenerationStage.Decoration stage, ConfiguredFeature<?, ?> feature) {
            return func_242510_a(stage.ordinal(), () -> feature);
        }

        public Builder func_242510_a(int stage, Supplier<ConfiguredFeature<?, ?>> feature) {
            while (field_242506_c.size() <= stage) {
                field_242506_c.add(new ArrayList<>());
            }
            field_242506_c.get(stage).add(feature);
            return this;
        }

        // withCarver
        public Builder func_242512_a(GenerationStage.Carving stage, ConfiguredCarver<?> carver) {
            field_242505_b.computeIfAbsent(stage, s -> new ArrayList<>()).add(() -> carver);
            return this;
        }

        // build
        public BiomeGenerationSettings func_242508_a() {
            if (field_242504_a == null) {
                throw new IllegalStateException("Missing surface builder");
            }
            Map<GenerationStage.Carving, List<Supplier<ConfiguredCarver<?>>>> carvers = new EnumMap<>(GenerationStage.Carving.class);
            field_242505_b.forEach((stage, list) -> carvers.put(stage, ImmutableList.copyOf(list)));
            ImmutableList.Builder<List<Supplier<ConfiguredFeature<?, ?>>>> features = ImmutableList.builder();
            for (List<Supplier<ConfiguredFeature<?, ?>>> list : field_242506_c) {
                features.add(ImmutableList.copyOf(list));
            }
            return new BiomeGenerationSettings(field_242504_a, carvers, features.build());
        }
    }
}
