// Replacement for the lyonheart library's gas-like fluid, written from its callers.
package com.github.gardelio.lyonheart.common.fluid.base;

import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.FluidAttributes;

// A fluid that exists only as a source, with its bucket, its block and its textures; the suppliers
// let the three registry objects refer to each other.
public class BaseFluid extends Fluid {
    protected final Supplier<Item> bucket;
    protected final Supplier<Block> block;
    protected final ResourceLocation stillTexture;
    protected final ResourceLocation flowingTexture;

    public BaseFluid(Supplier<Item> bucket, Supplier<Block> block, ResourceLocation stillTexture, ResourceLocation flowingTexture) {
        this.bucket = bucket;
        this.block = block;
        this.stillTexture = stillTexture;
        this.flowingTexture = flowingTexture;
    }

    @Override
    public BlockState func_204527_a(FluidState state) {
        return block.get().func_176223_P();
    }

    @Override
    public boolean func_207193_c(FluidState state) {
        return true;
    }

    @Override
    protected FluidAttributes createAttributes() {
        return FluidAttributes.builder(stillTexture, flowingTexture).build(this);
    }
}
