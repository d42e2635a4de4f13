// Stand-in for Minecraft's bucket item (with Forge's fluid supplier).
package net.minecraft.item;

import net.minecraft.fluid.Fluid;

import java.util.function.Supplier;

/**
 * Using it does nothing, unlike vanilla buckets.
 */
public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties properties) {
        super(properties);
        this.fluidSupplier = fluid;
    }

    public Fluid getFluid() {
        return fluidSupplier.get();
    }
}
