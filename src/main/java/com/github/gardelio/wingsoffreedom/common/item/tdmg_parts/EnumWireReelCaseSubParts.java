/*
 * Lists the two sub-parts of a wire reel case, each mapping a sub-part name to an item tag in the
 * "wingsoffreedom" namespace for TDMGCombinedMainPartItem.ISubPartEnum.
 */
package com.github.gardelio.wingsoffreedom.common.item.tdmg_parts;

import com.github.gardelio.wingsoffreedom.common.item.TDMGCombinedMainPartItem;

import java.util.Objects;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.item.Item;
import net.minecraft.tags.ITag;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.ResourceLocation;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public enum EnumWireReelCaseSubParts implements TDMGCombinedMainPartItem.ISubPartEnum {
    
    /**
     * Shares the "tdmg_housings" tag with EnumTurbineSubParts.HOUSING.
     */
    HOUSING("housing", "tdmg_housings"),
    WINCH("winch", "tdmg_winches");
    
    private final String subPartName;
    private final ResourceLocation tagLocation;
    
    EnumWireReelCaseSubParts(String subPartName, String tagName) {
        this.subPartName = subPartName;
        this.tagLocation = new ResourceLocation("wingsoffreedom", tagName);
    }
    
    @Override
    public ITag<Item> getItemTag() {
        // Resolved per call rather than cached; fails with NullPointerException if the lookup
        // returns null.
        return Objects.requireNonNull(ItemTags.func_199903_a().func_199910_a(tagLocation));
    }
    
    @Override
    public String getSubPartName() {
        return subPartName;
    }
}
