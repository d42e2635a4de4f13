/*
 * Lists the three sub-parts of a turbine, pairing each sub-part name with an item tag in the
 * "wingsoffreedom" namespace for use through TDMGCombinedMainPartItem.ISubPartEnum.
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
public enum EnumTurbineSubParts implements TDMGCombinedMainPartItem.ISubPartEnum {
    
    /**
     * "tdmg_housings" is the same tag that EnumWireReelCaseSubParts.HOUSING uses, so both
     * constants resolve to one tag.
     */
    HOUSING("housing", "tdmg_housings"),
    FAN("fan", "tdmg_fans"),
    OUTLET("outlet", "tdmg_outlets");
    
    private final String subPartName;
    private final ResourceLocation tagLocation;
    
    EnumTurbineSubParts(String subPartName, String tagName) {
        this.subPartName = subPartName;
        this.tagLocation = new ResourceLocation("wingsoffreedom", tagName);
    }
    
    @Override
    public ITag<Item> getItemTag() {
        // Looks the tag up on every call; a null result becomes a NullPointerException.
        return Objects.requireNonNull(ItemTags.func_199903_a().func_199910_a(tagLocation));
    }
    
    @Override
    public String getSubPartName() {
        return subPartName;
    }
}
