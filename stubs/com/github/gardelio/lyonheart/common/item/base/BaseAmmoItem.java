// Replacement for the lyonheart library's BaseAmmoItem, written from its callers.
package com.github.gardelio.lyonheart.common.item.base;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

// Ammunition a BaseGunItem loads.
public abstract class BaseAmmoItem extends BaseItem {
    // Items taken from the ammo stack by one load.
    private final int itemsPerLoad;
    // Whether a gun gives back what is left of this ammo (spent shells, unfired rounds) on unload.
    private final boolean unloadable;

    public BaseAmmoItem(Item.Properties properties, int itemsPerLoad, boolean unloadable) {
        super(properties);
        this.itemsPerLoad = itemsPerLoad;
        this.unloadable = unloadable;
    }

    public BaseAmmoItem(ItemGroup group, int itemsPerLoad, boolean unloadable) {
        this(new Item.Properties().func_200916_a(group), itemsPerLoad, unloadable);
    }

    // Turns the shots left in a gun back into ammo stacks (unloading).
    public abstract NonNullList<ItemStack> convertFromInt(int shots);

    public abstract int shotsPerSingleItem(ItemStack ammo);

    // The name shown as the loaded ammo in a gun's tooltip.
    public ITextComponent getAmmoTypeText() {
        return new TranslationTextComponent(func_77658_a());
    }

    public int getItemsPerLoad() {
        return itemsPerLoad;
    }

    public boolean isUnloadable() {
        return unloadable;
    }
}
