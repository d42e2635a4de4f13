// Stand-in for Minecraft's ITagCollectionSupplier.
package net.minecraft.tags;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

/**
 * Only block and item collections are given here; Minecraft's supplier also gives fluid and entity
 * type tags.
 */
public interface ITagCollectionSupplier {
    ITagCollection<Block> func_241835_a();

    ITagCollection<Item> func_241836_b();
}
