// Stand-in for Minecraft's ConfiguredFeature.
package net.minecraft.world.gen.feature;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.placement.ConfiguredPlacement;
import net.minecraft.world.gen.placement.IDecoratable;
import net.minecraftforge.registries.ForgeRegistries;

public class ConfiguredFeature<FC extends IFeatureConfig, F extends Feature<FC>> implements IDecoratable<ConfiguredFeature<?, ?>> {
    // Inline form: {"type": feature id, "config": ...}
    public static final Codec<ConfiguredFeature<?, ?>> field_242763_a = new Codec<ConfiguredFeature<?, ?>>() {
        @Override
        public <T> DataResult<T> encode(ConfiguredFeature<?, ?> input, DynamicOps<T> ops, T prefix) {
            return encodeTyped(input, ops, prefix);
        }

        @Override
        public <T> DataResult<Pair<ConfiguredFeature<?, ?>, T>> decode(DynamicOps<T> ops, T input) {
            return ops.get(input, "type").flatMap(ops::getStringValue).flatMap(type -> {
                Feature<?> feature = ForgeRegistries.FEATURES.getValue(new ResourceLocation(type));
                if (feature == null || feature.func_236292_a_() == null) {
                    return DataResult.error("Unknown feature " + type);
                }
                return feature.func_236292_a_().decode(ops, input).map(p -> Pair.<ConfiguredFeature<?, ?>, T>of(p.getFirst(), p.getSecond()));
            });
        }
    };

    // A configured feature registered in WorldGenRegistries is written as its id, any other inline.
    public static final Codec<Supplier<ConfiguredFeature<?, ?>>> field_236264_b_ = new Codec<Supplier<ConfiguredFeature<?, ?>>>() {
        @Override
        public <T> DataResult<T> encode(Supplier<ConfiguredFeature<?, ?>> input, DynamicOps<T> ops, T prefix) {
            // The built-in WorldGenRegistries table is consulted whatever the ops, whereas
            // Minecraft writes an id only through registry-aware ops and otherwise encodes the
            // feature inline.
            ResourceLocation id = WorldGenRegistries.field_243653_e.func_177774_c(input.get());
            return id != null ? ResourceLocation.field_240908_a_.encode(id, ops, prefix) : field_242763_a.encode(input.get(), ops, prefix);
        }

        @Override
        public <T> DataResult<Pair<Supplier<ConfiguredFeature<?, ?>>, T>> decode(DynamicOps<T> ops, T input) {
            // A bare id string is resolved against WorldGenRegistries here with any ops, whereas
            // Minecraft's codec resolves ids only through registry-aware ops and otherwise expects
            // the inline form.
            DataResult<String> id = ops.getStringValue(input);
            if (id.result().isPresent()) {
                ConfiguredFeature<?, ?> feature = WorldGenRegistries.field_243653_e.func_82594_a(new ResourceLocation(id.result().get()));
                if (feature == null) {
                    return DataResult.error("Unknown configured feature " + id.result().get());
                }
                Supplier<ConfiguredFeature<?, ?>> supplier = () -> feature;
                return DataResult.success(Pair.of(supplier, input));
            }
            return field_242763_a.decode(ops, input).map(p -> {
                ConfiguredFeature<?, ?> feature = p.getFirst();
                Supplier<ConfiguredFeature<?, ?>> supplier = () -> feature;
                return Pair.of(supplier, p.getSecond());
            });
        }
    };

    @SuppressWarnings("unchecked")
    private static <FC extends IFeatureConfig, T> DataResult<T> encodeTyped(ConfiguredFeature<FC, ?> configured, DynamicOps<T> ops, T prefix) {
        Feature<FC> feature = (Feature<FC>) configured.field_222737_a;
        ResourceLocation id = feature.getRegistryName();
        Codec<ConfiguredFeature<FC, Feature<FC>>> codec = feature.func_236292_a_();
        if (id == null || codec == null) {
            return DataResult.error("Feature is unregistered or has no codec: " + feature);
        }
        return codec.encode((ConfiguredFeature<FC, Feature<FC>>) configured, ops, prefix)
                .flatMap(map -> ops.mergeToMap(map, ops.createString("type"), ops.createString(id.toString())));
    }

    public final F field_222737_a;
    public final FC field_222738_b;

    public ConfiguredFeature(F feature, FC config) {
        this.field_222737_a = feature;
        this.field_222738_b = config;
    }

    // withPlacement: this feature run at every position the placement yields.
    @Override
    public ConfiguredFeature<?, ?> func_227228_a_(ConfiguredPlacement<?> placement) {
        return Feature.field_236289_V_.func_225566_b_(new DecoratedFeatureConfig(() -> this, placement));
    }

    // withChance: an entry for MultipleRandomFeatureConfig.
    public ConfiguredRandomFeatureList func_227227_a_(float chance) {
        return new ConfiguredRandomFeatureList(this, chance);
    }

    // generate
    public boolean func_242765_a(ISeedReader reader, ChunkGenerator generator, Random rand, BlockPos pos) {
        return field_222737_a.func_241855_a(reader, generator, rand, pos, field_222738_b);
    }
}
