// Replacement for the lyonheart library's recipe helper, written from its callers.
package com.github.gardelio.lyonheart.common.util.helper;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.util.ResourceLocation;

public class RecipeHelper {
    // The recipes of one type by id, read through the manager's public list of all recipes.
    @Nullable
    public static Map<ResourceLocation, IRecipe<?>> getRecipes(@Nullable RecipeManager recipeManager, IRecipeType<?> type) {
        if (recipeManager == null) return null;
        Map<ResourceLocation, IRecipe<?>> recipes = new LinkedHashMap<>();
        for (IRecipe<?> recipe : recipeManager.func_199510_b()) {
            if (recipe.func_222127_g() == type) {
                recipes.put(recipe.func_199560_c(), recipe);
            }
        }
        return recipes;
    }
}
