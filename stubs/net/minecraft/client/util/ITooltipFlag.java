// Stand-in for Minecraft's tooltip flag.
package net.minecraft.client.util;

public interface ITooltipFlag {
    enum TooltipFlags implements ITooltipFlag {
        /**
         * No isAdvanced() here; in vanilla only ADVANCED answers true.
         */
        NORMAL, ADVANCED
    }
}
