// Stand-in for Forge's BiomeDictionary.
package net.minecraftforge.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.RegistryKey;
import net.minecraft.world.biome.Biome;

public class BiomeDictionary {
    private static final Map<RegistryKey<Biome>, Set<Type>> biomeTypes = new HashMap<>();

    public static void addTypes(RegistryKey<Biome> biome, Type... types) {
        Set<Type> set = biomeTypes.computeIfAbsent(biome, b -> new LinkedHashSet<>());
        Collections.addAll(set, types);
    }

    public static Set<Type> getTypes(RegistryKey<Biome> biome) {
        return Collections.unmodifiableSet(biomeTypes.getOrDefault(biome, Collections.emptySet()));
    }

    public static final class Type {
        public static final Type FOREST = new Type("FOREST");
        public static final Type OVERWORLD = new Type("OVERWORLD");

        private final String name;

        private Type(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
