/*
 * Lists the three sub-parts of a hook launcher, each binding a sub-part name to an item tag in the
 * "wingsoffreedom" namespace, and exposes both through TDMGCombinedMainPartItem.ISubPartEnum.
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
public enum EnumHookLauncherSubParts implements TDMGCombinedMainPartItem.ISubPartEnum {
    
    HOUSING("housing", "tdmg_hook_launcher_housings"),
    HOOK_LAUNCHING_MECHANISM("hook_launching_mechanism", "tdmg_hook_launching_mechanisms"),
    HOOK("hook", "tdmg_hooks");
    
    private final String subPartName;
    private final ResourceLocation tagLocation;
    
    EnumHookLauncherSubParts(String subPartName, String tagName) {
        this.subPartName = subPartName;
        // The location is built once per constant; only the tag lookup in getItemTag happens per
        // call.
        this.tagLocation = new ResourceLocation("wingsoffreedom", tagName);
    }
    
    @Override
    public ITag<Item> getItemTag() {
        // Resolves the tag anew on each call and throws NullPointerException instead of returning
        // null when the lookup finds nothing.
        return Objects.requireNonNull(ItemTags.func_199903_a().func_199910_a(tagLocation));
    }
    
    @Override
    public String getSubPartName() {
        return subPartName;
    }
}
