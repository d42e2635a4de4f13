// Stand-in for Forge's BiomeManager: the weighted overworld biome lists per climate.
package net.minecraftforge.common;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.RegistryKey;
import net.minecraft.world.biome.Biome;

public class BiomeManager {
    /**
     * Starts empty, unlike Forge, which seeds each climate with the vanilla overworld biomes; only
     * addBiome entries come back.
     */
    private static final Map<BiomeType, List<BiomeEntry>> biomes = new EnumMap<>(BiomeType.class);

    public static boolean addBiome(BiomeType type, BiomeEntry entry) {
        return biomes.computeIfAbsent(type, t -> new ArrayList<>()).add(entry);
    }

    public static ImmutableList<BiomeEntry> getBiomes(BiomeType type) {
        return ImmutableList.copyOf(biomes.getOrDefault(type, ImmutableList.of()));
    }

    public enum BiomeType {
        DESERT, WARM, COOL, ICY
    }

    public static class BiomeEntry {
        private final RegistryKey<Biome> key;
        public final int field_76292_a;

        public BiomeEntry(RegistryKey<Biome> key, int weight) {
            this.key = key;
            this.field_76292_a = weight;
        }

        public RegistryKey<Biome> getKey() {
            return key;
        }
    }
}
