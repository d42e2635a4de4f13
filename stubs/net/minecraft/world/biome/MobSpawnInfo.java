// Stand-in for Minecraft's MobSpawnInfo.
package net.minecraft.world.biome;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;

public class MobSpawnInfo {
    private final Map<EntityClassification, List<Spawners>> field_242554_e;
    private final boolean field_242556_g;

    MobSpawnInfo(Map<EntityClassification, List<Spawners>> spawners, boolean playerSpawnFriendly) {
        this.field_242554_e = spawners;
        this.field_242556_g = playerSpawnFriendly;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MobSpawnInfo[playerSpawnFriendly=" + field_242556_g);
        field_242554_e.forEach((c, list) -> sb.append(", ").append(c).append('=').append(list.size()));
        return sb.append(']').toString();
    }

    public static class Spawners {
        public final EntityType<?> field_242588_c;
        public final int field_242589_d;
        public final int field_242590_e;
        public final int field_76292_a;

        public Spawners(EntityType<?> type, int weight, int minCount, int maxCount) {
            // The type is kept as given, whereas Minecraft's Spawners swaps a type of the MISC
            // classification for the pig.
            this.field_242588_c = type;
            this.field_76292_a = weight;
            this.field_242589_d = minCount;
            this.field_242590_e = maxCount;
        }
    }

    public static class Builder {
        private final Map<EntityClassification, List<Spawners>> field_242567_a = new EnumMap<>(EntityClassification.class);
        private boolean field_242570_d;

        // withSpawner
        public Builder func_242575_a(EntityClassification classification, Spawners spawner) {
            field_242567_a.computeIfAbsent(classification, c -> new ArrayList<>()).add(spawner);
            return this;
        }

        // isValidSpawnBiomeForPlayer
        public Builder func_242571_a() {
            this.field_242570_d = true;
            return this;
        }

        // build
        public MobSpawnInfo func_242577_b() {
            Map<EntityClassification, List<Spawners>> copy = new EnumMap<>(EntityClassification.class);
            field_242567_a.forEach((c, list) -> copy.put(c, ImmutableList.copyOf(list)));
            return new MobSpawnInfo(copy, field_242570_d);
        }
    }
}
