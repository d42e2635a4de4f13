/*
 * Holds the settings for a giant tree feature and turns them into random values when a tree is
 * generated. Blocks are kept as registry locations so the codec can serialize them, and they
 * become Block objects either on the first getter call or directly through the Block-based
 * constructor. Most numeric settings are min/max pairs. The getRandom methods each draw an
 * inclusive value between them from the caller's Random, so the order of calls on one Random
 * decides the result.
 */
package com.github.gardelio.wingsoffreedom.common.generation.feature.giant_tree;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GiantTreeFeatureConfig implements IFeatureConfig {

    protected static final Logger LOGGER = LogManager.getLogger();

    /**
     * Reads and writes every setting by name. The blocks go through their ResourceLocations, so
     * the cached Block fields are not serialized and a decoded config starts with them null.
     */
    public static final Codec<GiantTreeFeatureConfig> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    ResourceLocation.field_240908_a_.fieldOf("logBlockLocation").forGetter(c -> c.logBlockLocation),
                    ResourceLocation.field_240908_a_.fieldOf("leavesBlockLocation").forGetter(c -> c.leavesBlockLocation),
                    ResourceLocation.field_240908_a_.fieldOf("rootBlockLocation").forGetter(c -> c.rootBlockLocation),
                    Codec.INT.fieldOf("stemRadius").forGetter(c -> c.stemRadius),
                    Codec.INT.fieldOf("minHeight").forGetter(c -> c.minHeight),
                    Codec.INT.fieldOf("maxHeight").forGetter(c -> c.maxHeight),
                    Codec.INT.fieldOf("convergenceStartHeight").forGetter(c -> c.convergenceStartHeight),
                    Codec.FLOAT.fieldOf("minDistanceToOtherTrees").forGetter(c -> c.minDistanceToOtherTrees),
                    Codec.INT.fieldOf("minRootNum").forGetter(c -> c.minRootNum),
                    Codec.INT.fieldOf("maxRootNum").forGetter(c -> c.maxRootNum),
                    Codec.INT.listOf().listOf().fieldOf("rootHeightBounds").forGetter(c -> c.rootHeightBounds),
                    Codec.INT.fieldOf("branchDistToGround").forGetter(c -> c.branchDistToGround),
                    Codec.INT.fieldOf("branchDistToTop").forGetter(c -> c.branchDistToTop),
                    Codec.INT.listOf().listOf().fieldOf("branchNumAndLength").forGetter(c -> c.branchNumAndLength),
                    Codec.INT.listOf().fieldOf("coneConfig").forGetter(c -> c.coneConfig)
            )
                    .apply(instance, GiantTreeFeatureConfig::new)
    );

    protected final ResourceLocation logBlockLocation;
    /**
     * Cache filled by the Block constructor or by the first getLogBlock call; leavesBlock and
     * rootBlock work the same way.
     */
    private Block logBlock;
    protected final ResourceLocation leavesBlockLocation;
    private Block leavesBlock;
    protected final ResourceLocation rootBlockLocation;
    private Block rootBlock;
    private final int stemRadius;
    private final int minHeight, maxHeight;
    private final int convergenceStartHeight;
    private final float minDistanceToOtherTrees;
    private final int minRootNum, maxRootNum;
    /**
     * Each inner list is read as four ints: min and max of a root's lower height, then min and max
     * of its upper height.
     */
    private final List<List<Integer>> rootHeightBounds;
    private final int branchDistToGround, branchDistToTop;
    /**
     * Each inner list is read as four ints: min and max branch count for a layer, then min and max
     * branch length.
     */
    private final List<List<Integer>> branchNumAndLength;
    /**
     * Read as three min/max pairs at indices 0 to 5, so getRandomConeConfig needs at least six
     * entries.
     */
    private final List<Integer> coneConfig;

    public GiantTreeFeatureConfig(ResourceLocation logBlockLocation, ResourceLocation leavesBlockLocation,
                                  ResourceLocation rootBlockLocation, int stemRadius, int minHeight, int maxHeight,
                                  int convergenceStartHeight, float minDistanceToOtherTrees, int minRootNum, int maxRootNum,
                                  List<List<Integer>> rootHeightBounds, int branchDistToGround, int branchDistToTop, List<List<Integer>> branchNumAndLength, List<Integer> coneConfig) {

        this.logBlockLocation = logBlockLocation;
        this.leavesBlockLocation = leavesBlockLocation;
        this.rootBlockLocation = rootBlockLocation;
        this.stemRadius = stemRadius;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.convergenceStartHeight = convergenceStartHeight;
        this.minDistanceToOtherTrees = minDistanceToOtherTrees;
        this.minRootNum = minRootNum;
        this.maxRootNum = maxRootNum;
        this.rootHeightBounds = rootHeightBounds;
        this.branchDistToGround = branchDistToGround;
        this.branchDistToTop = branchDistToTop;
        this.branchNumAndLength = branchNumAndLength;
        this.coneConfig = coneConfig;
    }

    /**
     * Form for configs built in code. Each inner array is checked and copied into a list, and it
     * must have exactly four entries or rootArrayToList or branchArrayToList throws.
     */
    public GiantTreeFeatureConfig(Block logBlock, Block leavesBlock, Block rootBlock, int stemRadius, int minHeight,
                                  int maxHeight, int convergenceStartHeight, float minDistanceToOtherTrees,
                                  int minRootNum, int maxRootNum, Integer[][] rootHeightBounds,
                                  int branchDistToGround, int branchDistToTop, Integer[][] branchNumAndLength, Integer[] coneConfig) {
        this(logBlock.getRegistryName(), leavesBlock.getRegistryName(), rootBlock.getRegistryName(), stemRadius,
                minHeight, maxHeight, convergenceStartHeight, minDistanceToOtherTrees, minRootNum, maxRootNum,
                rootArrayToList(rootHeightBounds), branchDistToGround, branchDistToTop,
                branchArrayToList(branchNumAndLength), Lists.newArrayList(coneConfig));
        // Set after this() so the getters return these instances without a registry lookup.
        this.logBlock = logBlock;
        this.leavesBlock = leavesBlock;
        this.rootBlock = rootBlock;
    }

    public Block getLogBlock() {
        // Resolves the stored location through the Forge block registry once and keeps the result
        // in logBlock for later calls.
        return logBlock == null ? logBlock = ForgeRegistries.BLOCKS.getValue(logBlockLocation) : logBlock;
    }

    public Block getLeavesBlock() {
        return leavesBlock == null ? leavesBlock = ForgeRegistries.BLOCKS.getValue(leavesBlockLocation) : leavesBlock;
    }

    public Block getRootBlock() {
        return rootBlock == null ? rootBlock = ForgeRegistries.BLOCKS.getValue(rootBlockLocation) : rootBlock;
    }

    public int getStemRadius() {
        return stemRadius;
    }

    public int getRandomHeight(Random rand) {
        // nextFloat lies in [0,1), so scaling by the range plus one and truncating gives an
        // inclusive draw; min 20 and max 30 give 20 + [0,11), truncated to 20..30.
        return (int) (minHeight + rand.nextFloat() * (maxHeight - minHeight + 1));
    }

    public float getMinDistanceToOtherTrees() {
        return minDistanceToOtherTrees;
    }

    public int getConvergenceStartHeight() {
        return convergenceStartHeight;
    }

    public int getRandomRootNum(Random rand) {
        // Same inclusive draw as getRandomHeight, so bounds 3 and 5 give 3, 4 or 5.
        return minRootNum + (int) (rand.nextFloat() * (maxRootNum - minRootNum + 1));
    }

    public int getRootLength() {
        // Counts the configured root bound entries, including any that getRandomRootHeightBounds
        // would skip for having the wrong size.
        return rootHeightBounds.size();
    }

    public int[][] getRandomRootHeightBounds(Random rand) {
        // The array is sized by the full list, while i only advances on valid entries. Valid
        // results are packed at the front, and rows left over by skipped entries stay {0, 0}.
        int[][] randomBounds = new int[rootHeightBounds.size()][2];
        int i = 0;
        for (List<Integer> bound : rootHeightBounds) {
            if (bound.size() != 4) {
                LOGGER.warn("Skipping root bound as it only contains " + bound.size() + " elements, but must contain" +
                        " 4 elements!");
            } else {
                // Entry {2, 4, 10, 14} yields a lower height in 2..4 at index 0 and an upper
                // height in 10..14 at index 1.
                randomBounds[i][0] = bound.get(0) + (int) (rand.nextFloat() * (bound.get(1) - bound.get(0) + 1));
                randomBounds[i][1] = bound.get(2) + (int) (rand.nextFloat() * (bound.get(3) - bound.get(2) + 1));
                i++;
            }
        }
        return randomBounds;
    }

    public int getBranchDistToGround() {
        return branchDistToGround;
    }

    public int getBranchDistToTop() {
        return branchDistToTop;
    }

    public int[][] getRandomBranchConfigs(Random rand) {
        // Built like getRandomRootHeightBounds: one {count, length} row per valid layer entry,
        // packed at the front, with zero rows for skipped entries at the end.
        int[][] randomBranchConfigs = new int[branchNumAndLength.size()][2];
        int i = 0;
        for (List<Integer> branchLayerConfig : branchNumAndLength) {
            if (branchLayerConfig.size() != 4) {
                LOGGER.warn("Skipping branch config as it only contains " + branchLayerConfig.size() + " elements, " +
                        "but must contain 4 elements!");
            } else {
                // Entry {1, 3, 5, 8} yields 1..3 branches with a length of 5..8.
                randomBranchConfigs[i][0] = branchLayerConfig.get(0) +
                        (int) (rand.nextFloat() * (branchLayerConfig.get(1) - branchLayerConfig.get(0) + 1));
                randomBranchConfigs[i][1] = branchLayerConfig.get(2) +
                        (int) (rand.nextFloat() * (branchLayerConfig.get(3) - branchLayerConfig.get(2) + 1));
                i++;
            }
        }
        return randomBranchConfigs;
    }

    public int[] getRandomConeConfig(Random rand) {
        int[] randomConeConfig = new int[3];
        // Pair i sits at indices 2i and 2i+1, so coneConfig {4, 6, 2, 2, 0, 3} gives 4..6, exactly
        // 2, and 0..3.
        for (int i = 0; i < randomConeConfig.length; i++)
            randomConeConfig[i] = coneConfig.get(2 * i) +
                    (int) (rand.nextFloat() * (coneConfig.get(2 * i + 1) - coneConfig.get(2 * i) + 1));
        return randomConeConfig;
    }

    private static List<List<Integer>> rootArrayToList(Integer[][] rootHeightBounds) {
        List<List<Integer>> boundsList = new ArrayList<>();
        for (Integer[] bound : rootHeightBounds) {
            // Copies each inner array into its own mutable list; an entry of any other length
            // aborts the whole construction with a RuntimeException.
            if (bound.length == 4) {
                boundsList.add(new ArrayList<>(Arrays.asList(bound)));
            } else {
                throw new RuntimeException("Every root height bound needs a min and a max value for the lower and a upper bound!");
            }
        }
        return boundsList;
    }

    private static List<List<Integer>> branchArrayToList(Integer[][] branchNumAndLength) {
        List<List<Integer>> boundsList = new ArrayList<>();
        for (Integer[] bound : branchNumAndLength) {
            // Same check and copy as rootArrayToList, with its own error message.
            if (bound.length == 4) {
                boundsList.add(new ArrayList<>(Arrays.asList(bound)));
            } else {
                throw new RuntimeException("Every branch layer config needs a min and max num of branches per layer and" +
                        " a lower and upper bound for the length!");
            }
        }
        return boundsList;
    }
}
