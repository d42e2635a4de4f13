// Replacement for the lyonheart library's fluid block, written from its callers.
package com.github.gardelio.lyonheart.common.block.base;

import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.fluid.Fluid;

// The block form of a fluid: no collision and no drops; the fluid comes from its supplier.
public class CustomFlowingFluidBlock extends Block {
    protected final Supplier<? extends Fluid> fluid;

    public CustomFlowingFluidBlock(Supplier<? extends Fluid> fluid) {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151586_h).func_200942_a().func_222380_e());
        this.fluid = fluid;
    }
}
