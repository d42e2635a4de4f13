// Stand-in for Minecraft's recipe ingredient (a set of accepted items).
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;

import java.util.Arrays;
import java.util.function.Predicate;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient field_193370_a = new Ingredient(new ItemStack[0]);

    /**
     * Holds only fixed stacks; Minecraft's ingredient can also take its items from a tag.
     */
    private final ItemStack[] matchingStacks;

    protected Ingredient(ItemStack[] matchingStacks) {
        this.matchingStacks = matchingStacks;
    }

    public static Ingredient func_199804_a(IItemProvider... items) {
        return new Ingredient(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (matchingStacks.length == 0) return stack.func_190926_b();
        for (ItemStack s : matchingStacks) if (s.func_77973_b() == stack.func_77973_b()) return true;
        return false;
    }

}
