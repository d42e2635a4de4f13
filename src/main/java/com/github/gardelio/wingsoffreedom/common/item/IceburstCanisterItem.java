/*
 * Canister item that holds up to MAX_STORED_SHARDS iceburst shards as an integer under the
 * "ShardNum" key of the stack's tag. Shards go in when the canister is used with shards in the
 * other hand, or when shards are clicked onto it in a GUI through IInGuiClickable. The static
 * helpers tryToStore and tryToTakeOut do all the counting and act only on a stack of exactly one
 * canister. Both offer a simulate mode that reports success without changing any stack. An empty
 * canister stacks to 16 and a filled one to 1, so the one-canister rule keeps a fill from landing
 * on a whole stack.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.common.item.base.BaseItem;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IInGuiClickable;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.client.util.InputMappings;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class IceburstCanisterItem extends BaseItem implements IInGuiClickable{
	/**
	 * Counts read back from the tag are also clamped to this value by tryToStore and tryToTakeOut,
	 * so a stored 12 is treated as 10 there.
	 */
	private static final int MAX_STORED_SHARDS = 10;
	
	public IceburstCanisterItem(ItemGroup itemGroup){
		super(new Item.Properties().func_200916_a(itemGroup));
	}
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand){
		ItemStack heldStack = player.func_184586_b(hand);
		ItemStack heldStackOtherHand = player.func_184586_b(hand == Hand.MAIN_HAND ? Hand.OFF_HAND : Hand.MAIN_HAND);
		// The canister must be the item in the hand being used, and the other hand must hold
		// ICEBURST_SHARDS. tryToStore runs last, so shards move only once every other check has
		// passed. The success result comes back only when at least one shard was moved.
		if(!world.field_72995_K && !heldStack.func_190926_b() && !heldStackOtherHand.func_190926_b() && heldStack.func_77973_b() == this && heldStackOtherHand.func_77973_b() == WOFInit.Item.ICEBURST_SHARDS.get() && tryToStore(heldStack, heldStackOtherHand, false)){
			return ActionResult.func_226249_b_(heldStack);
		}
		
		return ActionResult.func_226250_c_(heldStack);
	}
	
	@Override
	public boolean onClickedWith(ItemStack clickableStack, ItemStack itemStack){
		return tryToStore(clickableStack, itemStack, false);
	}

	public static boolean isCanisterEmpty(ItemStack stack){
		return getStoredShards(stack) == 0;
	}
	
	/**
	 * Returns 0 for any other item, a missing tag or a tag without "ShardNum". Unlike the other
	 * helpers, it neither clamps to MAX_STORED_SHARDS nor checks the stack size.
	 */
	public static int getStoredShards(ItemStack stack){
		if(stack.func_77973_b() == WOFInit.Item.ICEBURST_CANISTER.get()){
			CompoundNBT nbt = stack.func_77978_p();
			if(nbt != null && nbt.func_74764_b("ShardNum")){
				return nbt.func_74762_e("ShardNum");
			}
		}
		
		return 0;
	}
	
	/**
	 * Moves as many shards as fit. For example, 7 stored plus a stack of 5 shards moves min(10 -
	 * 7, 5) = 3, leaving 2 in toStore and 10 in the canister. Outside simulate mode "ShardNum" is
	 * written even when nothing moved. The return is true only if at least one shard moved.
	 */
	public static boolean tryToStore(ItemStack canister, ItemStack toStore, boolean simulate){
		if(canister.func_77973_b() == WOFInit.Item.ICEBURST_CANISTER.get() && canister.func_190916_E() == 1){
			// A fresh tag is attached to the canister only in the non-simulate branch below, so
			// simulating leaves the stack untouched.
			CompoundNBT nbt = canister.func_77978_p() != null ? canister.func_77978_p() : new CompoundNBT();
			int shardNum = 0, newStoredShards = 0;
			
			if(nbt.func_74764_b("ShardNum")){
				// Clamping here means a later write also trims an oversized count back to
				// MAX_STORED_SHARDS.
				shardNum = Math.min(nbt.func_74762_e("ShardNum"), MAX_STORED_SHARDS);
			}
			
			if(toStore.func_77973_b() == WOFInit.Item.ICEBURST_SHARDS.get() && shardNum < MAX_STORED_SHARDS){
				newStoredShards = Math.min(MAX_STORED_SHARDS - shardNum, toStore.func_190916_E());
				if(!simulate)
					toStore.func_190918_g(newStoredShards);
			}
			
			if(!simulate){
				nbt.func_74768_a("ShardNum", shardNum + newStoredShards);
				canister.func_77982_d(nbt);
			}
			
			return newStoredShards > 0;
		}
		
		return false;
	}
	
	/**
	 * Succeeds only when a "ShardNum" tag already exists and holds at least toTakeOut, clamped to
	 * the cap. For example, 4 stored and 3 requested leaves 1, while a request of 0 always
	 * succeeds. The existing tag is edited in place.
	 */
	public static boolean tryToTakeOut(ItemStack canister, int toTakeOut, boolean simulate){
		if(canister.func_77973_b() == WOFInit.Item.ICEBURST_CANISTER.get() && canister.func_190916_E() == 1){
			CompoundNBT nbt = canister.func_77978_p();
			if(nbt != null && nbt.func_74764_b("ShardNum")){
				int storedShards = Math.min(nbt.func_74762_e("ShardNum"), MAX_STORED_SHARDS);
				if(toTakeOut <= storedShards){
					if(!simulate)
						nbt.func_74768_a("ShardNum", storedShards - toTakeOut);
					return true;
				}
			}
		}
		
		return false;
	}
	
	@Override
	public int getItemStackLimit(ItemStack stack){
		// An empty canister stacks to 16, while any canister with a nonzero count stacks to 1, so
		// a filled canister never shares a stack.
		return isCanisterEmpty(stack) ? 16 : 1;
	}
	
	@Override
	public void func_77622_d(ItemStack stack, World world, PlayerEntity entity){
		// Storing an empty stack moves nothing, but when world.field_72995_K is false it still
		// writes "ShardNum" (0 for a new canister). Newly created canisters therefore carry the
		// tag on that side.
		tryToStore(stack, ItemStack.field_190927_a, world.field_72995_K);
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public void func_150895_a(ItemGroup itemGroup, NonNullList<ItemStack> itemStackList){
		// Adds two variants to the listing: an empty canister tagged with 0, and one filled from a
		// stack of 10 shards, which is exactly MAX_STORED_SHARDS.
		if(this.func_194125_a(itemGroup)){
			ItemStack stack;
			
			stack = new ItemStack(this);
			tryToStore(stack, ItemStack.field_190927_a, false);
			itemStackList.add(stack);
			
			stack = new ItemStack(this);
			tryToStore(stack, new ItemStack(WOFInit.Item.ICEBURST_SHARDS.get(), 10), false);
			itemStackList.add(stack);
		}
	}
	
	@OnlyIn(value = Dist.CLIENT)
	@Override
	public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn){
		// Interaction hints appear only while Screen.func_231173_s_ passes and the stored count
		// only while func_231172_r_ passes. Otherwise each section shows its collapsed
		// placeholder.
		if(Screen.func_231173_s_()){
			tooltip.add(TooltipHelper.getKeyTextComponent(InputMappings.Type.MOUSE, 1).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "iceburst_interaction_click_gui")).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
			tooltip.add(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74313_G).func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "iceburst_interaction_click_hand")).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
		}else{
			tooltip.add(TooltipHelper.EXTEND_INTERACTION_TEXT);
		}
		
		if(Screen.func_231172_r_()){
			// Rendered as stored over maximum, for example ": 7/10".
			tooltip.add(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "stored_shards").func_230529_a_(new StringTextComponent(": " + getStoredShards(stack) + "/" + MAX_STORED_SHARDS)).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
		}else{
			tooltip.add(TooltipHelper.EXTEND_INFO_TEXT);
		}
	}
	
}
