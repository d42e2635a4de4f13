/*
 * Item that places a WallMountedArtilleryEntity on an artillery rail block. On use it ray-traces a
 * block within the player's reach. If the hit block is a rail, placement is refused when a
 * matching entity's box contains the player's eyes. It also fails when the new entity's box
 * doesn't pass the world's func_226665_a__ check. The tooltip lists the artillery controls by
 * their current key bindings.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.common.item.base.BaseItem;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.entity.WallMountedArtilleryEntity;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Stats;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EntityPredicates;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class WallMountedArtilleryItem extends BaseItem{

	/**
	 * Combines an EntityPredicates constant with each entity's func_70067_L check; only entities
	 * passing both can block placement.
	 */
	private static final Predicate<Entity> ENTITY_PREDICATE = EntityPredicates.field_180132_d.and(Entity::func_70067_L);
	
	public WallMountedArtilleryItem(ItemGroup itemGroup) {
		super(new Item.Properties().func_200916_a(itemGroup).func_200917_a(1));
	}

	@Override
	public ActionResult<ItemStack> func_77659_a( World world, PlayerEntity player,  Hand hand) {
		ItemStack itemStack = player.func_184586_b(hand);
        // Uses the player's default reach distance and a partial tick of 1.
        BlockRayTraceResult rayTraceResult = EntityHelper.getBlockRayTrace(player, EntityHelper.getDefaultPlayerReachDistance(player), 1);
        if(rayTraceResult.func_216346_c() == RayTraceResult.Type.BLOCK) {
        	BlockState state = world.func_180495_p(rayTraceResult.func_216350_a());
        	if(state.func_177230_c() == WOFInit.Block.ARTILLERY_RAIL.get()) {
                Vector3d lookVec = player.func_70676_i(1);
                // The search box is the player's bounding box stretched along the look vector
                // scaled by 5, then widened by 1. The player is excluded from the search.
                List<Entity> entities = world.func_175674_a(player, player.func_174813_aQ().func_216361_a(lookVec.func_186678_a(5)).func_186662_g(1), ENTITY_PREDICATE);
                if (!entities.isEmpty()) {
                    Vector3d eyeVec = player.func_174824_e(1);
                    for (Entity entity : entities)
                    	if (entity.func_174813_aQ().func_186662_g(entity.func_70111_Y()).func_72318_a(eyeVec)) return ActionResult.func_226250_c_(itemStack);
                }
        		// The entity is built at the exact ray hit point and takes the player's
        		// field_70177_z rotation.
        		WallMountedArtilleryEntity wallMountedArtillery = new WallMountedArtilleryEntity(world, rayTraceResult.func_216347_e(), player.field_70177_z);
        		if(world.func_226665_a__(wallMountedArtillery, wallMountedArtillery.func_174813_aQ())) {
	        		// The entity is added, and the item consumed, only when field_72995_K is
	        		// false. The stack is kept when field_75098_d is set on the player's
	        		// field_71075_bZ.
	        		if (!world.field_72995_K) {
	        			world.func_217376_c(wallMountedArtillery);
		                if (!player.field_71075_bZ.field_75098_d) itemStack.func_190918_g(1);
		        	}
			        // The item-use stat is awarded on both branches of the flag, before the
			        // success result is built with world.func_201670_d().
			        player.func_71029_a(Stats.field_75929_E.func_199076_b(this));
	        		return ActionResult.func_233538_a_(itemStack, world.func_201670_d());
        		}else return ActionResult.func_226251_d_(itemStack);
        		
        	}
        }
        // A miss or a non-rail block leaves the stack untouched.
        return ActionResult.func_226250_c_(itemStack);
	}
	
	@OnlyIn(Dist.CLIENT)
	@Override
	public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
		// While this check holds, six control lines are added: place, load and shoot, mount, turn,
		// push with the four movement keys, and aim. Otherwise only the hint line is added.
		if(Screen.func_231173_s_()) {
			tooltip.add(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74313_G)
				.func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "wall_mounted_artillery_place"))
				.func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
			// Load and shoot is shown as the field_228046_af_ binding plus the field_74313_G
			// binding.
			tooltip.add(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_228046_af_)
					.func_230529_a_(new StringTextComponent(" + "))
					.func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74313_G))
					.func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "wall_mounted_artillery_load_and_shoot"))
					.func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
			tooltip.add(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74313_G)
					.func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "wall_mounted_artillery_mount"))
					.func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
			tooltip.add(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "wall_mounted_artillery_turn").func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
			// The hold and or words come from the lyonheart namespace, the action texts from
			// wingsoffreedom.
			tooltip.add(TooltipHelper.getTranslationTextComponent("lyonheart", "hold")
					.func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74351_w))
					.func_230529_a_(new StringTextComponent(", "))
					.func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74370_x))
					.func_230529_a_(new StringTextComponent(", "))
					.func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74368_y))
					.func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "or"))
					.func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74366_z))
					.func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "wall_mounted_artillery_push"))
					.func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
			tooltip.add(TooltipHelper.getTranslationTextComponent("lyonheart", "hold")
					.func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74313_G))
					.func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "wall_mounted_artillery_aim"))
					.func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
		}else tooltip.add(TooltipHelper.EXTEND_INTERACTION_TEXT);
	}

}
