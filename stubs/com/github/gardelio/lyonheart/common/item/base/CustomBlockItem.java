// Replacement for the lyonheart library's CustomBlockItem, written from its callers.
package com.github.gardelio.lyonheart.common.item.base;

import net.minecraft.block.Block;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;

// A block item in a tab; the three-argument form takes properties prepared by the caller.
public class CustomBlockItem extends BlockItem {
    public CustomBlockItem(Block block, ItemGroup group) {
        this(block, new Item.Properties(), group);
    }

    public CustomBlockItem(Block block, Item.Properties properties, ItemGroup group) {
        super(block, properties.func_200916_a(group));
    }
}
