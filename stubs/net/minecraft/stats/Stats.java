// Stand-in for Minecraft's statistics list.
package net.minecraft.stats;

import net.minecraft.item.Item;

/**
 * Only two statistic types are defined here, and neither is registered; Minecraft's Stats
 * registers many.
 */
public class Stats {
    public static final StatType<Item> field_75929_E = new StatType<>("used");
    public static final StatType<Item> field_199088_e = new StatType<>("broken");
}
