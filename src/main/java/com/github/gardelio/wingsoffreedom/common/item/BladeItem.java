/*
 * Blade item listed in WOF_TAB whose maximum damage is read from the TDMG_HANDLE item on each
 * call, so the two limits always match.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.common.item.base.BaseItem;
import com.github.gardelio.wingsoffreedom.WingsOfFreedom;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class BladeItem extends BaseItem {
	/**
	 * The tab argument is ignored; WOF_TAB is always passed to the properties.
	 */
	public BladeItem(ItemGroup tab) {
		super(new Item.Properties().func_200916_a(WingsOfFreedom.WOF_TAB).func_200917_a(1));
	}
	
	@Override
	public boolean showDurabilityBar(ItemStack stack) {
		// The bar shows only when func_77952_i returns more than 0.
		return stack.func_77952_i() > 0;
	}
	
	@Override
	public int getMaxDamage(ItemStack stack) {
		return WOFInit.Item.TDMG_HANDLE.get().func_77612_l();
	}
}
