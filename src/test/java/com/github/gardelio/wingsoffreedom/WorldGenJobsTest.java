/*
 * Tests world generation and a few extras against a freshly booted host: the giant tree forest's
 * registration and features, and the placement of giant trees, boulders, iron bamboo and iceburst
 * veins. It also covers splitting a baked potato with the use key and loading the config specs.
 * The generation tests build flat or hollowed terrain in a WorldGenRegion, run a configured
 * feature with a seeded Random, then count matching blocks with count. The @BeforeEach method
 * boots the host before every test, so no state carries from one test to the next.
 */
package com.github.gardelio.wingsoffreedom;

import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.generation.placement.giant_tree.GiantTreePlacementConfig;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.WorldGenRegion;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.BiomeManager;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.Host;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WorldGenJobsTest {

    @BeforeEach
    void boot() {
        Host.boot(WingsOfFreedom.class);
    }

    /**
     * Picks one decoration stage's feature list, indexed by the stage's ordinal; callers that use
     * get(0) expect their feature to be the first one added to that stage.
     */
    private static List<Supplier<ConfiguredFeature<?, ?>>> stage(Biome biome, GenerationStage.Decoration stage) {
        return biome.func_242440_e().func_242498_c().get(stage.ordinal());
    }

    // G1: the giant tree forest is registered with its boulders and giant trees, and is a WARM overworld forest with
    // the configured weight.
    @Test
    void giantTreeForestBiome() {
        // The biome is looked up in the host's loaded biomes, while the category check below reads
        // the Forge registry entry for the same id.
        Biome biome = Host.loadedBiomes().get(WOFInit.WorldGen.Biome.GIANT_TREE_FOREST.getId());
        assertNotNull(biome);
        assertSame(ForgeRegistries.BIOMES.getValue(WOFInit.WorldGen.Biome.GIANT_TREE_FOREST.getId()).func_201856_r(), Biome.Category.FOREST);
        assertSame(WOFInit.WorldGen.ConfiguredFeature.BOULDERS, stage(biome, GenerationStage.Decoration.SURFACE_STRUCTURES).get(0).get());
        assertSame(WOFInit.WorldGen.ConfiguredFeature.GIANT_TREE, stage(biome, GenerationStage.Decoration.VEGETAL_DECORATION).get(0).get());
        RegistryKey<Biome> key = RegistryKey.func_240903_a_(Registry.field_239720_u_, WOFInit.WorldGen.Biome.GIANT_TREE_FOREST.getId());
        // The WARM entry must match both the registry key and a weight equal to the server config
        // value, so changing that config default still passes.
        assertTrue(BiomeManager.getBiomes(BiomeManager.BiomeType.WARM).stream()
                .anyMatch(e -> e.getKey().equals(key) && e.field_76292_a == WOFConfigHandler.SERVER.GIANT_TREE_FOREST_GENERATION_CHANCE.get()));
        assertTrue(BiomeDictionary.getTypes(key).contains(BiomeDictionary.Type.FOREST));
        assertTrue(BiomeDictionary.getTypes(key).contains(BiomeDictionary.Type.OVERWORLD));
    }

    // G2: generating chunks of flat grass land with the biome's giant tree and boulder features places logs, roots,
    // leaves and boulder blocks.
    @Test
    void giantTreesAndBoulders() {
        // Seed 0L; the terrain is written straight into the region, so the feature sees only these
        // blocks.
        WorldGenRegion region = new WorldGenRegion(Host.serverWorld(), 0L);
        // x and z run from -48 to 63, the same 112 by 112 square that count scans.
        for (int x = -48; x < 64; x++)
            for (int z = -48; z < 64; z++) {
                // Flag 2 is passed for each set; the layers are at y 62 and y 63, so the feature's
                // blocks are looked for from y 64 up.
                region.func_180501_a(new BlockPos(x, 62, z), Blocks.field_150346_d.func_176223_P(), 2);
                region.func_180501_a(new BlockPos(x, 63, z), Blocks.field_196658_i.func_176223_P(), 2);
            }
        // Placed at the origin with Random(1L); the chunk generator argument is null.
        assertTrue(WOFInit.WorldGen.ConfiguredFeature.GIANT_TREE.func_242765_a(region, null, new Random(1L), BlockPos.field_177992_a));
        // More than 40 of these blocks in y 64 to 69, right above the grass layer.
        assertTrue(count(region, Blocks.field_196617_K, 64, 70) > 40);
        assertTrue(count(region, Blocks.field_196626_Q, 64, 140) > 0);
        assertTrue(count(region, WOFInit.Block.GIANT_TREE_LEAVES.get(), 64, 180) > 0);

        // No second giant tree grows within the minimum distance of the first.
        assertFalse(WOFInit.WorldGen.ConfiguredFeature.GIANT_TREE.func_242765_a(region, null, new Random(1L), BlockPos.field_177992_a));
        // A margin of 8 from the chunk border is held below 8, so a spot is still found.
        BlockPos spot = WOFInit.WorldGen.Placement.GIANT_TREE_PLACEMENT.func_227446_a_(new GiantTreePlacementConfig(8)).func_242876_a(null, new Random(1L), BlockPos.field_177992_a).findFirst().get();
        // With a margin of 8 the placement still returns a spot, and its x must land on 7 or 8.
        assertTrue(spot.func_177958_n() >= 7 && spot.func_177958_n() <= 8);

        // A separate 16 by 16 region, so the tree blocks from above are not counted as boulder
        // output.
        WorldGenRegion boulders = flatGrass();
        Random rand = new Random(42L);
        boolean placed = false;
        // Up to 64 attempts share one Random(42L), so each attempt draws new values; the loop
        // stops at the first success.
        for (int chunk = 0; !placed && chunk < 64; chunk++)
            placed = WOFInit.WorldGen.ConfiguredFeature.BOULDERS.func_242765_a(boulders, null, rand, BlockPos.field_177992_a);
        assertTrue(placed);
        // Only y 63 is scanned, the grass layer itself, where boulder blocks are expected to
        // replace the surface.
        assertTrue(count(boulders, Blocks.field_150347_e, 63, 64) + count(boulders, Blocks.field_150341_Y, 63, 64) > 0);
    }

    /**
     * Grass only at y 63 over x and z 0 to 15, inside count's scan square.
     */
    private static WorldGenRegion flatGrass() {
        WorldGenRegion region = new WorldGenRegion(Host.serverWorld(), 0L);
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++)
                region.func_180501_a(new BlockPos(x, 63, z), Blocks.field_196658_i.func_176223_P(), 2);
        return region;
    }

    /**
     * Scans x and z from -48 to 63 and y from fromY inclusive to toY exclusive; count(region, b,
     * 63, 64) checks one layer of 112 by 112 = 12544 positions.
     */
    private static int count(WorldGenRegion region, Block block, int fromY, int toY) {
        int n = 0;
        for (int x = -48; x < 64; x++)
            for (int z = -48; z < 64; z++)
                for (int y = fromY; y < toY; y++)
                    if (region.func_180495_p(new BlockPos(x, y, z)).func_177230_c() == block)
                        n++;
        return n;
    }

    // G3: every loaded biome generates iceburst veins and stones underground and iron bamboo with its vegetation.
    @Test
    void oresAndBambooInEveryBiome() {
        // Guards against the loop below passing with no biomes at all.
        assertFalse(Host.loadedBiomes().isEmpty());
        for (Biome biome : Host.loadedBiomes().values()) {
            List<Supplier<ConfiguredFeature<?, ?>>> underground = stage(biome, GenerationStage.Decoration.UNDERGROUND_DECORATION);
            assertTrue(underground.stream().anyMatch(s -> s.get() == WOFInit.WorldGen.ConfiguredFeature.ICEBURST_VEIN), biome::toString);
            assertTrue(underground.stream().anyMatch(s -> s.get() == WOFInit.WorldGen.ConfiguredFeature.ICEBURST_STONE), biome::toString);
            assertTrue(stage(biome, GenerationStage.Decoration.VEGETAL_DECORATION).stream().anyMatch(s -> s.get() == WOFInit.WorldGen.ConfiguredFeature.IRON_BAMBOO), biome::toString);
        }
        // Generated chunks of grass land get iron bamboo.
        WorldGenRegion region = flatGrass();
        Random rand = new Random(42L);
        boolean placed = false;
        // Up to 200 attempts; placed ends true on the first success.
        for (int chunk = 0; !placed && chunk < 200; chunk++)
            placed = WOFInit.WorldGen.ConfiguredFeature.IRON_BAMBOO.func_242765_a(region, null, rand, BlockPos.field_177992_a);
        assertTrue(placed);
        assertTrue(count(region, WOFInit.Block.IRON_BAMBOO.get(), 64, 80) > 0);
        // A stone chunk with a cave gets iceburst veins on the cave's walls.
        WorldGenRegion cave = new WorldGenRegion(Host.serverWorld(), 0L);
        // Stone fills y 1 to 49 except a hollow box with x and z from 2 to 13 and y from 10 to 20,
        // an air cave of 12 by 12 by 11 blocks.
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++)
                for (int y = 1; y < 50; y++)
                    if (x < 2 || x > 13 || z < 2 || z > 13 || y < 10 || y > 20)
                        cave.func_180501_a(new BlockPos(x, y, z), Blocks.field_150348_b.func_176223_P(), 2);
        // The same rand carries on from the bamboo loop, so how many draws that loop used changes
        // what this loop sees.
        placed = false;
        for (int chunk = 0; !placed && chunk < 200; chunk++)
            placed = WOFInit.WorldGen.ConfiguredFeature.ICEBURST_VEIN.func_242765_a(cave, null, rand, BlockPos.field_177992_a);
        assertTrue(placed);
        // y 9 to 21 covers the cave's floor, interior and ceiling layers.
        assertTrue(count(cave, WOFInit.Block.ICEBURST_VEIN.get(), 9, 22) > 0);
    }

    // X1: sneaking with one baked potato in the off hand and an empty main hand, the use key splits it.
    @Test
    void splitPotato() {
        // Both the server and the client player get the potato, so the client sees the same off
        // hand as the server when the key is pressed.
        Host.serverPlayer().func_184611_a(Hand.OFF_HAND, new ItemStack(Items.field_151168_bH));
        Host.clientPlayer().func_184611_a(Hand.OFF_HAND, new ItemStack(Items.field_151168_bH));
        // The sneak key is held across the whole use-key press and release and let go only
        // afterwards, so the use happens while sneaking.
        Host.pressKey(Minecraft.func_71410_x().field_71474_y.field_228046_af_, true);
        Host.pressKey(Minecraft.func_71410_x().field_71474_y.field_74313_G, true);
        Host.pressKey(Minecraft.func_71410_x().field_71474_y.field_74313_G, false);
        Host.pressKey(Minecraft.func_71410_x().field_71474_y.field_228046_af_, false);
        // The off hand keeps the two-thirds piece and the main hand, empty before, gets the third.
        assertSame(WOFInit.Item.BAKED_POTATO_TWO_THIRDS.get(), Host.serverPlayer().func_184592_cb().func_77973_b());
        assertSame(WOFInit.Item.BAKED_POTATO_THIRD.get(), Host.serverPlayer().func_184614_ca().func_77973_b());
    }

    // X2: the three specs are registered and loaded, and every value of them gives a value.
    @Test
    void configDefaultsLoaded() throws IllegalAccessException {
        List<ModConfig> configs = ModLoadingContext.get().getConfigs();
        for (ForgeConfigSpec spec : new ForgeConfigSpec[] {WOFConfigHandler.SERVER_SPEC, WOFConfigHandler.CLIENT_SPEC, WOFConfigHandler.COMMON_SPEC})
            assertTrue(configs.stream().anyMatch(c -> c.getSpec() == spec && spec.isLoaded()));
        int values = 0;
        // Reflects over the public fields of each holder and counts only ConfigValue fields; the
        // total of 47 changes whenever a config value is added or removed.
        for (Object holder : new Object[] {WOFConfigHandler.SERVER, WOFConfigHandler.CLIENT, WOFConfigHandler.COMMON})
            for (Field field : holder.getClass().getFields())
                if (field.get(holder) instanceof ForgeConfigSpec.ConfigValue) {
                    assertNotNull(((ForgeConfigSpec.ConfigValue<?>) field.get(holder)).get(), field.getName());
                    values++;
                }
        assertEquals(47, values);
    }
}
