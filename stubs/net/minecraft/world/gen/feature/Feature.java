// Stand-in for Minecraft's Feature.
package net.minecraft.world.gen.feature;

import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class Feature<FC extends IFeatureConfig> extends ForgeRegistryEntry<Feature<?>> {
    public static final Feature<NoFeatureConfig> field_202290_aj = new NoFeature(NoFeatureConfig.field_236558_a_);
    public static final Feature<MultipleRandomFeatureConfig> field_202292_al = new MultipleRandomFeature(MultipleRandomFeatureConfig.field_236583_a_);
    public static final Feature<DecoratedFeatureConfig> field_236289_V_ = new DecoratedFeature(DecoratedFeatureConfig.field_236491_a_);

    static {
        // Registers just three features, where Minecraft registers every vanilla feature.
        ForgeRegistries.FEATURES.register(field_202290_aj.setRegistryName("minecraft", "no_op"));
        ForgeRegistries.FEATURES.register(field_202292_al.setRegistryName("minecraft", "random_selector"));
        ForgeRegistries.FEATURES.register(field_236289_V_.setRegistryName("minecraft", "decorated"));
    }

    // {"config": ...} for a configured feature of this feature; null when the config has no codec.
    private final Codec<ConfiguredFeature<FC, Feature<FC>>> field_236290_a_;

    public Feature(Codec<FC> codec) {
        // Takes a null codec without failing, where Minecraft's constructor always builds its
        // codec from the one given.
        this.field_236290_a_ = codec == null ? null
                : codec.fieldOf("config").codec().xmap(config -> new ConfiguredFeature<>(this, config), configured -> configured.field_222738_b);
    }

    public Codec<ConfiguredFeature<FC, Feature<FC>>> func_236292_a_() {
        return field_236290_a_;
    }

    public ConfiguredFeature<FC, ?> func_225566_b_(FC config) {
        return new ConfiguredFeature<>(this, config);
    }

    // place: the feature's work at pos; true when it placed something.
    public abstract boolean func_241855_a(ISeedReader reader, ChunkGenerator generator, Random rand, BlockPos pos, FC config);
}
