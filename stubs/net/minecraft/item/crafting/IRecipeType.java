// Stand-in for Minecraft's recipe type.
package net.minecraft.item.crafting;

public interface IRecipeType<T extends IRecipe<?>> {
    static <T extends IRecipe<?>> IRecipeType<T> func_222147_a(final String key) {
        // Unlike Minecraft, the new type is not added to the recipe type registry.
        return new IRecipeType<T>() {
            @Override
            public String toString() {
                return key;
            }
        };
    }
}
