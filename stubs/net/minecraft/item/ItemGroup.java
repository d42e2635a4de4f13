// Stand-in for Minecraft's creative tab.
package net.minecraft.item;

import net.minecraft.util.NonNullList;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class ItemGroup {
    public static final ItemGroup field_78027_g = new ItemGroup("search") {
        @Override
        public ItemStack func_78016_d() {
            // Empty icon; vanilla shows a compass.
            return ItemStack.field_190927_a;
        }
    };

    private final String label;

    public ItemGroup(String label) {
        this.label = label;
    }

    public abstract ItemStack func_78016_d();

    // fill: every registered item adds the stacks it shows in this tab
    public void func_78018_a(NonNullList<ItemStack> items) {
        for (Item item : ForgeRegistries.ITEMS.getValues()) item.func_150895_a(this, items);
    }

    @Override
    public String toString() {
        return "ItemGroup[" + label + "]";
    }
}
