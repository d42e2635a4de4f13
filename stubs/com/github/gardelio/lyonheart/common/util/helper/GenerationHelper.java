// Replacement for the lyonheart library's GenerationHelper, written from its callers.
package com.github.gardelio.lyonheart.common.util.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3i;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.placement.Placement;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.BiomeManager;
import net.minecraftforge.event.RegistryEvent;

public class GenerationHelper {
    private static final int MAX_LINE_LENGTH = 4096;

    // Adds the biome to BiomeManager's list for the climate with the weight, and tags it in BiomeDictionary.
    public static void registerBiome(ResourceLocation id, BiomeManager.BiomeType type, int weight, BiomeDictionary.Type... types) {
        RegistryKey<Biome> key = RegistryKey.func_240903_a_(Registry.field_239720_u_, id);
        BiomeManager.addBiome(type, new BiomeManager.BiomeEntry(key, weight));
        BiomeDictionary.addTypes(key, types);
    }

    public static void registerFeature(RegistryEvent.Register<Feature<?>> event, String modid, String name, Feature<?> feature) {
        feature.setRegistryName(modid, name);
        event.getRegistry().register(feature);
    }

    public static void registerPlacement(RegistryEvent.Register<Placement<?>> event, String modid, String name, Placement<?> placement) {
        placement.setRegistryName(modid, name);
        event.getRegistry().register(placement);
    }

    // The blocks of a straight line from start along direction, start first, one block per step along the
    // direction's longest axis. Before each block is added, stop gets (that block, blocks added so far);
    // true ends the line there.
    public static List<BlockPos> getPositionsInLine(BlockPos start, Vector3i direction, BiPredicate<BlockPos, Integer> stop) {
        List<BlockPos> positions = new ArrayList<>();
        int dx = direction.func_177958_n(), dy = direction.func_177956_o(), dz = direction.func_177952_p();
        int steps = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
        for (int i = 0; i < MAX_LINE_LENGTH; i++) {
            BlockPos pos = steps == 0 ? start : start.func_177982_a(
                    (int) Math.round((double) dx * i / steps), (int) Math.round((double) dy * i / steps), (int) Math.round((double) dz * i / steps));
            if (stop.test(pos, positions.size())) {
                break;
            }
            positions.add(pos);
            if (steps == 0) {
                break;
            }
        }
        return positions;
    }
}
