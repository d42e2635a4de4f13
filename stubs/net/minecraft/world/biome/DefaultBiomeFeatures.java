// Stand-in for Minecraft's DefaultBiomeFeatures (the helpers the mod calls).
package net.minecraft.world.biome;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraftforge.registries.ForgeRegistries;

public class DefaultBiomeFeatures {
    // Vanilla ores and disks; their blocks are not simulated here.
    private static final ConfiguredFeature<?, ?> COMMON_OVERWORLD_BLOCKS = Feature.field_202290_aj.func_225566_b_(NoFeatureConfig.field_236559_b_);
    private static final ConfiguredFeature<?, ?> OVERWORLD_ORES = Feature.field_202290_aj.func_225566_b_(NoFeatureConfig.field_236559_b_);
    private static final ConfiguredFeature<?, ?> DISKS = Feature.field_202290_aj.func_225566_b_(NoFeatureConfig.field_236559_b_);

    // withPassiveMobs: sheep, pig, chicken, cow (those the host has registered).
    public static void func_243714_a(MobSpawnInfo.Builder builder) {
        spawn(builder, EntityClassification.CREATURE, "sheep", 12, 4, 4);
        spawn(builder, EntityClassification.CREATURE, "pig", 10, 4, 4);
        spawn(builder, EntityClassification.CREATURE, "chicken", 10, 4, 4);
        spawn(builder, EntityClassification.CREATURE, "cow", 8, 4, 4);
    }

    // withBatsAndHostiles: bats and the common monsters (those the host has registered).
    public static void func_243737_c(MobSpawnInfo.Builder builder) {
        spawn(builder, EntityClassification.AMBIENT, "bat", 10, 8, 8);
        spawn(builder, EntityClassification.MONSTER, "spider", 100, 4, 4);
        spawn(builder, EntityClassification.MONSTER, "zombie", 95, 4, 4);
        spawn(builder, EntityClassification.MONSTER, "zombie_villager", 5, 1, 1);
        spawn(builder, EntityClassification.MONSTER, "skeleton", 100, 4, 4);
        spawn(builder, EntityClassification.MONSTER, "creeper", 100, 4, 4);
        spawn(builder, EntityClassification.MONSTER, "slime", 100, 4, 4);
        spawn(builder, EntityClassification.MONSTER, "enderman", 10, 1, 4);
        spawn(builder, EntityClassification.MONSTER, "witch", 5, 1, 1);
    }

    // withStrongholdAndMineshaft: structures are not part of this stand-in, so nothing is added.
    public static void func_243733_b(BiomeGenerationSettings.Builder builder) {
    }

    // withCommonOverworldBlocks
    public static void func_243746_h(BiomeGenerationSettings.Builder builder) {
        // Each of these three helpers adds one placeholder feature to UNDERGROUND_ORES, where
        // Minecraft adds a separate configured feature for each stone, ore or disk kind.
        builder.func_242513_a(GenerationStage.Decoration.UNDERGROUND_ORES, COMMON_OVERWORLD_BLOCKS);
    }

    // withOverworldOres
    public static void func_243748_i(BiomeGenerationSettings.Builder builder) {
        builder.func_242513_a(GenerationStage.Decoration.UNDERGROUND_ORES, OVERWORLD_ORES);
    }

    // withDisks
    public static void func_243750_j(BiomeGenerationSettings.Builder builder) {
        builder.func_242513_a(GenerationStage.Decoration.UNDERGROUND_ORES, DISKS);
    }

    private static void spawn(MobSpawnInfo.Builder builder, EntityClassification classification, String id, int weight, int min, int max) {
        // An id missing from the entity registry adds no spawner here, whereas Minecraft's helpers
        // add every listed spawn unconditionally.
        EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation("minecraft", id));
        if (type != null) {
            builder.func_242575_a(classification, new MobSpawnInfo.Spawners(type, weight, min, max));
        }
    }
}
