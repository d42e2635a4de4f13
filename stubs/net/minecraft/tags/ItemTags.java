// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.Tags;

/**
 * No named item tags are defined here; Minecraft's ItemTags defines many.
 */
public final class ItemTags {
    public static ITagCollection<Item> func_199903_a() {
        return TagCollectionManager.func_242178_a().func_241836_b();
    }

    public static Tags.IOptionalNamedTag<Item> createOptional(ResourceLocation name) {
        return Tags.optional(name, ItemTags::func_199903_a);
    }
}
