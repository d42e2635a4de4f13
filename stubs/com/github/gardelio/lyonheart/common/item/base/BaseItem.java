// Replacement for the lyonheart library's BaseItem, written from its callers.
package com.github.gardelio.lyonheart.common.item.base;

import java.util.function.Function;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;

public class BaseItem extends Item {
    // A plain item outside any tab (model items).
    public BaseItem() {
        this(new Item.Properties());
    }

    public BaseItem(ItemGroup group) {
        this(new Item.Properties().func_200916_a(group));
    }

    public BaseItem(Item.Properties properties) {
        super(properties);
    }

    // The modifier adjusts the properties first (the client proxy adds its item renderer there).
    public BaseItem(Item.Properties properties, Function<Item.Properties, Item.Properties> modifier) {
        super(modifier.apply(properties));
    }

    // True when the item is drawn by its own renderer instead of a baked model.
    public boolean hasCustomRenderer() {
        return false;
    }
}
