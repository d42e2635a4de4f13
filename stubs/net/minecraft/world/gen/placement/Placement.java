// Stand-in for Minecraft's Placement and the vanilla placements the mod uses.
package net.minecraft.world.gen.placement;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.FeatureSpreadConfig;
import net.minecraft.world.gen.feature.WorldDecoratingHelper;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class Placement<DC extends IPlacementConfig> extends ForgeRegistryEntry<Placement<?>> {
    // NOPE: the position unchanged.
    public static final Placement<NoPlacementConfig> field_215022_h = new Placement<NoPlacementConfig>(NoPlacementConfig.field_236555_a_) {
        @Override
        public Stream<BlockPos> func_241857_a(WorldDecoratingHelper helper, Random rand, NoPlacementConfig config, BlockPos pos) {
            return Stream.of(pos);
        }
    };
    // CHANCE: the position one time in n.
    public static final Placement<ChanceConfig> field_242898_b = new Placement<ChanceConfig>(ChanceConfig.field_236950_a_) {
        @Override
        public Stream<BlockPos> func_241857_a(WorldDecoratingHelper helper, Random rand, ChanceConfig config, BlockPos pos) {
            return rand.nextFloat() < 1.0F / (float) config.field_202476_a ? Stream.of(pos) : Stream.empty();
        }
    };
    // COUNT: the position repeated count times.
    public static final Placement<FeatureSpreadConfig> field_242899_c = new Placement<FeatureSpreadConfig>(FeatureSpreadConfig.field_242797_a) {
        @Override
        public Stream<BlockPos> func_241857_a(WorldDecoratingHelper helper, Random rand, FeatureSpreadConfig config, BlockPos pos) {
            return IntStream.range(0, config.func_242799_a().func_242259_a(rand)).mapToObj(i -> pos);
        }
    };
    // COUNT_EXTRA: count times, plus extra times with the extra chance.
    public static final Placement<AtSurfaceWithExtraConfig> field_242902_f = new Placement<AtSurfaceWithExtraConfig>(AtSurfaceWithExtraConfig.field_236973_a_) {
        @Override
        public Stream<BlockPos> func_241857_a(WorldDecoratingHelper helper, Random rand, AtSurfaceWithExtraConfig config, BlockPos pos) {
            int count = config.field_202483_a + (rand.nextFloat() < config.field_202484_b ? config.field_202485_c : 0);
            return IntStream.range(0, count).mapToObj(i -> pos);
        }
    };
    // SQUARE: random x and z within the 16x16 chunk area starting at pos.
    public static final Placement<NoPlacementConfig> field_242903_g = new Placement<NoPlacementConfig>(NoPlacementConfig.field_236555_a_) {
        @Override
        public Stream<BlockPos> func_241857_a(WorldDecoratingHelper helper, Random rand, NoPlacementConfig config, BlockPos pos) {
            int x = rand.nextInt(16) + pos.func_177958_n();
            int z = rand.nextInt(16) + pos.func_177952_p();
            return Stream.of(new BlockPos(x, pos.func_177956_o(), z));
        }
    };
    // HEIGHTMAP_WORLD_SURFACE (inferred identity): y on the WORLD_SURFACE_WG heightmap.
    public static final Placement<NoPlacementConfig> field_242906_k = heightmap(Heightmap.Type.WORLD_SURFACE_WG);
    // HEIGHTMAP: y on the MOTION_BLOCKING heightmap.
    public static final Placement<NoPlacementConfig> field_242907_l = heightmap(Heightmap.Type.MOTION_BLOCKING);
    // DECORATED: the outer placement's positions, each fed to the inner one.
    public static final Placement<DecoratedPlacementConfig> field_242896_B = new Placement<DecoratedPlacementConfig>(DecoratedPlacementConfig.field_242883_a) {
        @Override
        public Stream<BlockPos> func_241857_a(WorldDecoratingHelper helper, Random rand, DecoratedPlacementConfig config, BlockPos pos) {
            return config.func_242886_a().func_242876_a(helper, rand, pos).flatMap(p -> config.func_242888_b().func_242876_a(helper, rand, p));
        }
    };

    private static Placement<NoPlacementConfig> heightmap(Heightmap.Type type) {
        return new Placement<NoPlacementConfig>(NoPlacementConfig.field_236555_a_) {
            @Override
            public Stream<BlockPos> func_241857_a(WorldDecoratingHelper helper, Random rand, NoPlacementConfig config, BlockPos pos) {
                int y = helper.func_242893_a(type, pos.func_177958_n(), pos.func_177952_p());
                return y > 0 ? Stream.of(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p())) : Stream.empty();
            }
        };
    }

    static {
        // Registers just these eight placements, where Minecraft registers many more vanilla
        // placements.
        ForgeRegistries.DECORATORS.register(field_215022_h.setRegistryName("minecraft", "nope"));
        ForgeRegistries.DECORATORS.register(field_242898_b.setRegistryName("minecraft", "chance"));
        ForgeRegistries.DECORATORS.register(field_242899_c.setRegistryName("minecraft", "count"));
        ForgeRegistries.DECORATORS.register(field_242902_f.setRegistryName("minecraft", "count_extra"));
        ForgeRegistries.DECORATORS.register(field_242903_g.setRegistryName("minecraft", "square"));
        ForgeRegistries.DECORATORS.register(field_242906_k.setRegistryName("minecraft", "heightmap_world_surface"));
        ForgeRegistries.DECORATORS.register(field_242907_l.setRegistryName("minecraft", "heightmap"));
        ForgeRegistries.DECORATORS.register(field_242896_B.setRegistryName("minecraft", "decorated"));
    }

    // {"config": ...} for a configured placement of this placement; null when the config has no codec.
    private final Codec<ConfiguredPlacement<DC>> field_236995_l_;

    public Placement(Codec<DC> codec) {
        // Takes a null codec without failing, where Minecraft's constructor always builds its
        // codec from the one given.
        this.field_236995_l_ = codec == null ? null
                : codec.fieldOf("config").codec().xmap(config -> new ConfiguredPlacement<>(this, config), ConfiguredPlacement::func_242878_b);
    }

    public Codec<ConfiguredPlacement<DC>> func_236996_a_() {
        return field_236995_l_;
    }

    // configure
    public ConfiguredPlacement<DC> func_227446_a_(DC config) {
        return new ConfiguredPlacement<>(this, config);
    }

    // getPositions
    public abstract Stream<BlockPos> func_241857_a(WorldDecoratingHelper helper, Random rand, DC config, BlockPos pos);
}
