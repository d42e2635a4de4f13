// Replacement for the lyonheart library's recipe ingredient, written from its callers.
package com.github.gardelio.lyonheart.common.recipe.base;

import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tags.ITag;
import net.minecraft.tags.TagCollectionManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

// An amount of one item ({"item": id, "count": n}) or of any items of an item tag
// ({"tag": id, "count": n}); the count defaults to 1.
public abstract class Ingredient {
    private static final byte STACK_KIND = 0;
    private static final byte TAG_KIND = 1;

    protected final int count;

    protected Ingredient(int count) {
        this.count = count;
    }

    public static Ingredient of(ItemStack stack) {
        return new ItemStackIngredient(stack.func_77973_b(), stack.func_190916_E());
    }

    @Nullable
    public static Ingredient readFromJson(JsonObject json) {
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        if (json.has("item")) {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.get("item").getAsString()));
            return item == null || item == Items.field_190931_a ? null : new ItemStackIngredient(item, count);
        } else if (json.has("tag")) {
            return new ItemTagIngredient(new ResourceLocation(json.get("tag").getAsString()), count);
        }
        return null;
    }

    @Nullable
    public static Ingredient readFromPacketBuffer(PacketBuffer buffer) {
        byte kind = buffer.readByte();
        if (kind == STACK_KIND) {
            ItemStack stack = buffer.func_150791_c();
            return stack.func_190926_b() ? null : of(stack);
        } else if (kind == TAG_KIND) {
            ResourceLocation tagName = buffer.func_192575_l();
            return new ItemTagIngredient(tagName, buffer.readInt());
        }
        return null;
    }

    public abstract void writeToPacketBuffer(PacketBuffer buffer);

    public int getCount() {
        return count;
    }

    public abstract Collection<Item> getAllowedItems();

    // True when only one item fits, so nothing has to be chosen by hand.
    public boolean isIngredientDistinct() {
        return getAllowedItems().size() == 1;
    }

    public static class ItemStackIngredient extends Ingredient {
        protected final Item item;

        public ItemStackIngredient(Item item, int count) {
            super(count);
            this.item = item;
        }

        @Override
        public void writeToPacketBuffer(PacketBuffer buffer) {
            buffer.writeByte(STACK_KIND);
            buffer.func_150788_a(new ItemStack(item, count));
        }

        @Override
        public Collection<Item> getAllowedItems() {
            return Collections.singletonList(item);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ItemStackIngredient)) return false;
            ItemStackIngredient other = (ItemStackIngredient) o;
            return count == other.count && item == other.item;
        }

        @Override
        public int hashCode() {
            return Objects.hash(item, count);
        }

        @Override
        public String toString() {
            return count + "x " + item.getRegistryName();
        }
    }

    public static class ItemTagIngredient extends Ingredient {
        protected final ResourceLocation tagName;

        public ItemTagIngredient(ResourceLocation tagName, int count) {
            super(count);
            this.tagName = tagName;
        }

        @Nullable
        public ResourceLocation getItemTagName() {
            return tagName;
        }

        @Override
        public void writeToPacketBuffer(PacketBuffer buffer) {
            buffer.writeByte(TAG_KIND);
            buffer.func_192572_a(tagName);
            buffer.writeInt(count);
        }

        // Read from the loaded item tags each time, so tags loaded after the recipe still count.
        @Override
        public Collection<Item> getAllowedItems() {
            ITag<Item> tag = TagCollectionManager.func_242178_a().func_241836_b().func_199910_a(tagName);
            return tag == null ? Collections.emptySet() : new LinkedHashSet<>(tag.func_230236_b_());
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ItemTagIngredient)) return false;
            ItemTagIngredient other = (ItemTagIngredient) o;
            return count == other.count && tagName.equals(other.tagName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(tagName, count);
        }

        @Override
        public String toString() {
            return count + "x #" + tagName;
        }
    }
}
