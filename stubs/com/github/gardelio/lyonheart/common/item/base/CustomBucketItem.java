// Replacement for the lyonheart library's CustomBucketItem, written from its callers.
package com.github.gardelio.lyonheart.common.item.base;

import java.util.function.Supplier;

import net.minecraft.fluid.Fluid;
import net.minecraft.item.BucketItem;
import net.minecraft.item.Item;
import net.minecraft.item.Items;

// A bucket of a modded fluid: stacks to 1 and leaves an empty bucket behind.
public class CustomBucketItem extends BucketItem {
    public CustomBucketItem(Supplier<? extends Fluid> fluid) {
        super(fluid, new Item.Properties().func_200917_a(1).func_200919_a(Items.field_151133_ar));
    }
}
