// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.Tags;

/**
 * Only the logs and leaves tags are defined here; Minecraft's BlockTags defines many more.
 */
public final class BlockTags {
    public static final ITag.INamedTag<Block> field_200031_h = Tags.optional(new ResourceLocation("minecraft", "logs"), BlockTags::func_199896_a);
    public static final ITag.INamedTag<Block> field_206952_E = Tags.optional(new ResourceLocation("minecraft", "leaves"), BlockTags::func_199896_a);

    public static ITagCollection<Block> func_199896_a() {
        return TagCollectionManager.func_242178_a().func_241835_a();
    }

    public static Tags.IOptionalNamedTag<Block> createOptional(ResourceLocation name) {
        return Tags.optional(name, BlockTags::func_199896_a);
    }
}
