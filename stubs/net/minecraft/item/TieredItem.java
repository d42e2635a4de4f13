// Stand-in for Minecraft's tiered item.
package net.minecraft.item;

public class TieredItem extends Item {
    /**
     * Unlike Minecraft's tiered item, this tier has no getter and sets neither enchantability nor
     * the repair material.
     */
    private final IItemTier tier;

    public TieredItem(IItemTier tier, Item.Properties properties) {
        super(properties.func_200918_c(tier.func_200926_a()));
        this.tier = tier;
    }

}
