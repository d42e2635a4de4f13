// Replacement for the lyonheart library's DynamicBlockStateFeatureConfig, written from its callers.
package com.github.gardelio.lyonheart.common.generation.features.dynamic_block_state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraftforge.registries.ForgeRegistries;

// The block a DynamicBlockStateFeature generates; stored by its registry id.
public class DynamicBlockStateFeatureConfig implements IFeatureConfig {
    public static final Codec<DynamicBlockStateFeatureConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.field_240908_a_.fieldOf("block").forGetter(config -> config.block.getRegistryName()))
            .apply(instance, id -> new DynamicBlockStateFeatureConfig(ForgeRegistries.BLOCKS.getValue(id))));

    private final Block block;

    public DynamicBlockStateFeatureConfig(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
