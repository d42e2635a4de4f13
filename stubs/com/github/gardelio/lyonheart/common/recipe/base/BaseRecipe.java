// Replacement for the lyonheart library's recipe base, written from its callers.
package com.github.gardelio.lyonheart.common.recipe.base;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

// A recipe that is checked with isValid on its own input type I and gives getRecipeResult; it is
// not a crafting-grid recipe, so a plain inventory never matches it.
public abstract class BaseRecipe<I, O> implements IRecipe<IInventory> {
    protected final ResourceLocation id;

    public BaseRecipe(ResourceLocation id) {
        this.id = id;
    }

    public abstract O getRecipeResult(I input);

    public abstract boolean isValid(I toTest);

    @Override
    public boolean func_77569_a(IInventory inventory, World world) {
        return false;
    }

    @Override
    public ItemStack func_77572_b(IInventory inventory) {
        return func_77571_b().func_77946_l();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        return true;
    }

    @Override
    public ResourceLocation func_199560_c() {
        return id;
    }
}
