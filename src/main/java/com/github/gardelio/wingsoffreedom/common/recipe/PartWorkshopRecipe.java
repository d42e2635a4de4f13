/*
 * Defines a recipe that matches a set of (ingredient, selectManually) pairs against a tested list
 * and yields a fixed result stack, filed under a workshop page with a priority. The nested
 * serializer builds recipes from JSON or from a packet buffer, and writes them back to a buffer in
 * the same field order that the reader expects. Each page belongs to one of three tabs. Each tab
 * names its default page through a supplier, because the two enums refer to each other.
 */
package com.github.gardelio.wingsoffreedom.common.recipe;

import com.github.gardelio.lyonheart.common.recipe.base.BaseRecipe;
import com.github.gardelio.lyonheart.common.recipe.base.Ingredient;
import com.github.gardelio.lyonheart.common.util.helper.JsonHelper;
import com.github.gardelio.lyonheart.common.util.other.Tuple;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.registries.ForgeRegistryEntry;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class PartWorkshopRecipe extends BaseRecipe<List<Tuple<Ingredient, Boolean>>, ItemStack> {

    /**
     * Registered under the recipe type's string form as its registry name. func_199559_b hands out
     * this same instance for every recipe.
     */
    public static final IRecipeSerializer<?> PART_WORKSHOP_RECIPE_SERIALIZER = new PartWorkshopRecipeSerializer().setRegistryName(new ResourceLocation(WOFInit.Recipe.PART_WORKSHOP_RECIPE.toString()));

    /**
     * A HashSet, so equal pairs collapse by Tuple's equals and hashCode. A JSON list naming the
     * same ingredient twice with the same flag gives one entry, and isValid's size check then
     * expects one tested entry, not two.
     */
    protected final HashSet<Tuple<Ingredient, Boolean>> ingredients;
    protected final ItemStack result;
    protected final EnumPartWorkshopPage page;
    /**
     * Read from JSON with a default of 0 when the tag is absent.
     */
    protected final int priority;

    /**
     * The set is kept as passed, not copied. getIngredientList returns this same set, so changing
     * it changes what isValid accepts.
     */
    public PartWorkshopRecipe(ResourceLocation recipeId, HashSet<Tuple<Ingredient, Boolean>> ingredients, ItemStack result, EnumPartWorkshopPage page, int priority) {
        super(recipeId);
        this.ingredients = ingredients;
        this.result = result;
        this.page = page;
        this.priority = priority;
    }

    @Override
    public ItemStack getRecipeResult(List<Tuple<Ingredient, Boolean>> input) {
        // The input is ignored. The result depends only on the stored stack, passed through
        // func_77946_l, while func_77571_b and func_222128_h return the stored stack itself.
        return result.func_77946_l();
    }

    @Override
    public ItemStack func_77571_b() {
        return result;
    }

    public HashSet<Tuple<Ingredient, Boolean>> getIngredientList() {
        return ingredients;
    }

    @Override
    public boolean isValid(List<Tuple<Ingredient, Boolean>> toTest) {
        // Matches when the sizes are equal and every entry of the set is in toTest, which leaves no
        // room for a tested entry outside the set or a duplicate standing in for a missing one. The
        // selectManually flag is part of each entry, so the same ingredient with a different flag
        // does not match.
        return toTest.size() == ingredients.size() && toTest.containsAll(ingredients);
    }

    @Override
    public ItemStack func_222128_h() {
        return result;
    }

    @Override
    public IRecipeSerializer<?> func_199559_b() {
        return PART_WORKSHOP_RECIPE_SERIALIZER;
    }

    @Override
    public IRecipeType<?> func_222127_g() {
        return WOFInit.Recipe.PART_WORKSHOP_RECIPE;
    }

    public EnumPartWorkshopPage getPage() {
        return page;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Reads and writes recipes. The buffer reader must consume fields in exactly the order the
     * writer emits them: count, pairs, result, page name, priority.
     */
    protected static class PartWorkshopRecipeSerializer extends ForgeRegistryEntry<IRecipeSerializer<?>> implements IRecipeSerializer<PartWorkshopRecipe> {

        /**
         * Checks run in a fixed order: an ingredients array, then a result object, then a known
         * page. The first one that fails throws JsonSyntaxException naming the recipe. Array
         * elements that are not objects are skipped silently. An empty array is accepted and gives
         * a recipe whose isValid passes only for an empty list.
         */
        @Override
        public PartWorkshopRecipe func_199425_a_(ResourceLocation recipeId, JsonObject json) {
            HashSet<Tuple<Ingredient, Boolean>> ingredients = new HashSet<>();
            if (json.has("ingredients") && json.get("ingredients").isJsonArray()) {
                for (JsonElement ingredient : json.getAsJsonArray("ingredients")) {
                    if (ingredient.isJsonObject()) {
                        JsonObject obj = (JsonObject) ingredient;
                        // requireNonNull turns a null from readFromJson into a
                        // NullPointerException, not a skipped entry. A missing selectManually
                        // counts as false.
                        ingredients.add(new Tuple<>(Objects.requireNonNull(Ingredient.readFromJson(obj)), obj.has("selectManually") && obj.get("selectManually").getAsBoolean()));
                    }

                }
                if (json.has("result") && json.get("result").isJsonObject()) {
                    ItemStack result = JsonHelper.readItemStack(json.getAsJsonObject("result"));
                    EnumPartWorkshopPage group;
                    // The page name must equal a page's name exactly, since getByName uses
                    // String.equals. An unknown name such as "Cogs" throws the same error as a
                    // missing tag.
                    if (json.has("page") && (group = EnumPartWorkshopPage.getByName(json.get("page").getAsString())) != null) {
                        return new PartWorkshopRecipe(recipeId, ingredients, result, group,
                                json.has("priority") ? json.get("priority").getAsInt() : 0);
                    } else throw new JsonSyntaxException("Expected recipe " + recipeId + " to have tag page");
                } else throw new JsonSyntaxException("Expected recipe " + recipeId + " to have tag result");
            } else throw new JsonSyntaxException("Expected recipe " + recipeId + " to have ingredient list");
        }

        /**
         * Returns null instead of throwing when the page name is unknown. The priority int is
         * still read first, so the buffer position stays aligned with what the writer emitted.
         */
        @Nullable
        @Override
        public PartWorkshopRecipe func_199426_a_(ResourceLocation recipeId, PacketBuffer buffer) {
            HashSet<Tuple<Ingredient, Boolean>> ingredients = new HashSet<>();
            // A count of zero or less skips the loop and yields an empty ingredient set.
            int ingredientCount = buffer.readInt();
            for (int i = 0; i < ingredientCount; i++) {
                ingredients.add(new Tuple<>(Objects.requireNonNull(Ingredient.readFromPacketBuffer(buffer)), buffer.readBoolean()));
            }
            ItemStack result = buffer.func_150791_c();
            EnumPartWorkshopPage page = EnumPartWorkshopPage.getByName(buffer.func_150789_c(32767));
            int priority = buffer.readInt();
            return page != null ? new PartWorkshopRecipe(recipeId, ingredients, result, page, priority) : null;
        }

        @Override
        public void func_199427_a_(PacketBuffer buffer, PartWorkshopRecipe recipe) {
            buffer.writeInt(recipe.ingredients.size());
            for (Tuple<Ingredient, Boolean> ingredient : recipe.ingredients) {
                ingredient.a.writeToPacketBuffer(buffer);
                buffer.writeBoolean(ingredient.b);
            }
            buffer.func_150788_a(recipe.result);
            // Writes the lowercase key held in page.name, such as "cogs", not the constant's
            // name(). This lets getByName on the reading side resolve it.
            buffer.func_180714_a(recipe.page.name);
            buffer.writeInt(recipe.priority);
        }
    }

    /**
     * Pages shown in the workshop. Each page carries its tab, an icon stack and a tooltip built
     * once when the enum initializes.
     */
    public enum EnumPartWorkshopPage {
        COGS("cogs", EnumPartWorkshopTab.BASE_PARTS, WOFInit.Item.IRON_BAMBOO_COG.get()), PLATES("plates", EnumPartWorkshopTab.BASE_PARTS, WOFInit.Item.IRON_BAMBOO_PLATE.get()), RODS("rods", EnumPartWorkshopTab.BASE_PARTS, WOFInit.Item.IRON_BAMBOO_ROD.get()),
        MISC("misc", EnumPartWorkshopTab.SUB_PARTS, WOFInit.Item.WIRE.get()), WINCHES("winches", EnumPartWorkshopTab.SUB_PARTS, WOFInit.Item.IRON_BAMBOO_WINCH.get()), HOUSINGS("housings", EnumPartWorkshopTab.SUB_PARTS, WOFInit.Item.IRON_BAMBOO_HOUSING.get()),
        OUTLETS("outlets", EnumPartWorkshopTab.SUB_PARTS, WOFInit.Item.IRON_BAMBOO_OUTLET.get()), FANS("fans", EnumPartWorkshopTab.SUB_PARTS, WOFInit.Item.IRON_BAMBOO_FAN.get()), HOOK_LAUNCHER_PARTS("hook_launcher_parts", EnumPartWorkshopTab.SUB_PARTS, WOFInit.Item.HOOK_2.get()),
        HANDLE_PARTS("handle_parts", EnumPartWorkshopTab.SUB_PARTS, WOFInit.Item.GRIP.get()), MAIN_PARTS("main_parts", EnumPartWorkshopTab.MAIN_PARTS, Items.field_190931_a);
        /**
         * Holds the three pages whose tab is BASE_PARTS. The MAIN_PARTS page is in neither array.
         */
        public static final EnumPartWorkshopPage[] MAIN_PART_TABS = new EnumPartWorkshopPage[]{COGS, PLATES, RODS};
        public static final EnumPartWorkshopPage[] SUB_PART_TABS = new EnumPartWorkshopPage[]{MISC, WINCHES, HOUSINGS, OUTLETS, FANS, HOOK_LAUNCHER_PARTS, HANDLE_PARTS};

        private final String name;
        private final EnumPartWorkshopTab tab;
        private final ItemStack tabIcon;
        private final ITextComponent tooltip;

        /**
         * The WOFInit .get() calls in the constant list run during enum class initialization, so
         * those items are resolved at that moment.
         */
        EnumPartWorkshopPage(String name, EnumPartWorkshopTab tab, Item tabIcon) {
            this.name = name;
            this.tab = tab;
            this.tabIcon = new ItemStack(tabIcon);
            // The key is derived from the name, for example "cogs" gives
            // "wingsoffreedom.part_workshop.cogs".
            this.tooltip = new TranslationTextComponent("wingsoffreedom.part_workshop." + name);
        }

        public EnumPartWorkshopTab getTab() {
            return tab;
        }

        public ItemStack getTabIcon() {
            return tabIcon;
        }

        public ITextComponent getTooltip() {
            return tooltip;
        }

        /**
         * A linear scan over values() comparing name. It returns null for an unknown name or a
         * different case, and callers treat null as "no such page".
         */
        @Nullable
        public static EnumPartWorkshopPage getByName(String name) {
            for (EnumPartWorkshopPage group : values()) {
                if (group.name.equals(name)) {
                    return group;
                }
            }

            return null;
        }
    }

    /**
     * Top-level groups of pages. Pages point to their tab, and each tab points back to its default
     * page.
     */
    public enum EnumPartWorkshopTab {
        /**
         * The lambda defers reading the page constant until getDefaultPage is called. Pages pass
         * tab constants to their own constructors, and reading across that cycle during class
         * initialization could observe null.
         */
        BASE_PARTS(() -> EnumPartWorkshopPage.COGS, WOFInit.Item.IRON_BAMBOO_COG.get(), new TranslationTextComponent("wingsoffreedom.part_workshop.base_parts")),
        SUB_PARTS(() -> EnumPartWorkshopPage.MISC, WOFInit.Item.IRON_BAMBOO_FAN.get(), new TranslationTextComponent("wingsoffreedom.part_workshop.sub_parts")),
        MAIN_PARTS(() -> EnumPartWorkshopPage.MAIN_PARTS, WOFInit.Item.TURBINE.get(), new TranslationTextComponent("wingsoffreedom.part_workshop.main_parts"));

        private final Supplier<EnumPartWorkshopPage> defaultPage;
        private final ItemStack tabIcon;
        private final ITextComponent tooltip;

        EnumPartWorkshopTab(Supplier<EnumPartWorkshopPage> defaultPage, Item tabIcon, ITextComponent tooltip) {
            this.defaultPage = defaultPage;
            this.tabIcon = new ItemStack(tabIcon);
            this.tooltip = tooltip;
        }

        /**
         * Resolved on every call through the supplier. For example, SUB_PARTS yields MISC.
         */
        public EnumPartWorkshopPage getDefaultPage() {
            return defaultPage.get();
        }

        public ItemStack getTabIcon() {
            return tabIcon;
        }

        public ITextComponent getTooltip() {
            return tooltip;
        }
    }
}
