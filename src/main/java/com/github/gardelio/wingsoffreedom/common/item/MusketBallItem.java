/*
 * Ammo item where each ball counts as exactly one shot, so turning a shot count back into items
 * gives that many balls.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.common.item.base.BaseAmmoItem;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class MusketBallItem extends BaseAmmoItem{

	public MusketBallItem(ItemGroup itemGroup) {
		super(new Item.Properties().func_200916_a(itemGroup), 1, false);
	}

	@Override
	public NonNullList<ItemStack> convertFromInt(int shots) {
		// Zero shots gives an empty list. Otherwise the list holds one stack, so 5 shots gives a
		// single stack of 5 MUSKET_BALL.
		return shots == 0 ? NonNullList.func_191196_a() : NonNullList.func_193580_a(ItemStack.field_190927_a, new ItemStack(WOFInit.Item.MUSKET_BALL.get(), shots));
	}

	@Override
	public int shotsPerSingleItem(ItemStack ammo) {
		return 1;
	}

}
