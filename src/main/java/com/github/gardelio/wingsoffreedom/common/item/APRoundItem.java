/*
 * Defines the AP round ammo item, where each round counts as one shot, and turns a shot count back
 * into a stack of rounds.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.common.item.base.BaseAmmoItem;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class APRoundItem extends BaseAmmoItem {
	
	public APRoundItem(ItemGroup itemGroup) {
		super(new Item.Properties().func_200916_a(itemGroup).func_200917_a(6), 1, true);
	}
	
	public NonNullList<ItemStack> convertFromInt(int shots) {
		// Zero shots gives an empty list. Any other count gives one AP_ROUND stack of that size,
		// so 3 shots gives one stack of 3.
		return shots == 0 ? NonNullList.func_191196_a() : NonNullList.func_193580_a(ItemStack.field_190927_a, new ItemStack(WOFInit.Item.AP_ROUND.get(), shots));
	}
	
	public int shotsPerSingleItem(ItemStack ammo) {
		return 1;
	}
}
