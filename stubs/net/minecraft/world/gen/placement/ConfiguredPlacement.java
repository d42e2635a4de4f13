// Stand-in for Minecraft's ConfiguredPlacement.
package net.minecraft.world.gen.placement;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Random;
import java.util.stream.Stream;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.feature.WorldDecoratingHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class ConfiguredPlacement<DC extends IPlacementConfig> implements IDecoratable<ConfiguredPlacement<?>> {
    // {"type": placement id, "config": ...}
    public static final Codec<ConfiguredPlacement<?>> field_236952_a_ = new Codec<ConfiguredPlacement<?>>() {
        @Override
        public <T> DataResult<T> encode(ConfiguredPlacement<?> input, DynamicOps<T> ops, T prefix) {
            return encodeTyped(input, ops, prefix);
        }

        @Override
        public <T> DataResult<Pair<ConfiguredPlacement<?>, T>> decode(DynamicOps<T> ops, T input) {
            return ops.get(input, "type").flatMap(ops::getStringValue).flatMap(type -> {
                Placement<?> placement = ForgeRegistries.DECORATORS.getValue(new ResourceLocation(type));
                if (placement == null || placement.func_236996_a_() == null) {
                    return DataResult.error("Unknown placement " + type);
                }
                return placement.func_236996_a_().decode(ops, input).map(p -> Pair.<ConfiguredPlacement<?>, T>of(p.getFirst(), p.getSecond()));
            });
        }
    };

    private static <DC extends IPlacementConfig, T> DataResult<T> encodeTyped(ConfiguredPlacement<DC> placement, DynamicOps<T> ops, T prefix) {
        ResourceLocation id = placement.field_215096_a.getRegistryName();
        Codec<ConfiguredPlacement<DC>> codec = placement.field_215096_a.func_236996_a_();
        if (id == null || codec == null) {
            return DataResult.error("Placement is unregistered or has no codec: " + placement.field_215096_a);
        }
        return codec.encode(placement, ops, prefix).flatMap(map -> ops.mergeToMap(map, ops.createString("type"), ops.createString(id.toString())));
    }

    private final Placement<DC> field_215096_a;
    private final DC field_215097_b;

    public ConfiguredPlacement(Placement<DC> placement, DC config) {
        this.field_215096_a = placement;
        this.field_215097_b = config;
    }

    public Stream<BlockPos> func_242876_a(WorldDecoratingHelper helper, Random rand, BlockPos pos) {
        return field_215096_a.func_241857_a(helper, rand, field_215097_b, pos);
    }

    // The given placement runs first; each of its positions goes through this one.
    @Override
    public ConfiguredPlacement<?> func_227228_a_(ConfiguredPlacement<?> placement) {
        return Placement.field_242896_B.func_227446_a_(new DecoratedPlacementConfig(placement, this));
    }

    public DC func_242878_b() {
        return field_215097_b;
    }
}
