/*
 * Item that places a MobileCannonEntity at the block the player is looking at. Using it first
 * ray-traces blocks within the player's reach. It then refuses if a nearby collidable entity's box
 * contains the player's func_174824_e point. Finally it tests the new cannon's box against the
 * world before spawning it and consuming the item. The expanded tooltip lists the key bindings for
 * placing, loading and firing, mounting, turning, pushing and aiming the cannon.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.common.item.base.BaseItem;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.wingsoffreedom.common.entity.MobileCannonEntity;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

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
import net.minecraft.util.math.AxisAlignedBB;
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
public class MobileCannonItem extends BaseItem{
    /**
     * Filter for the nearby-entity check. Only entities passing both
     * EntityPredicates.field_180132_d and Entity::func_70067_L can block placement.
     */
    private static final Predicate<Entity> ENTITY_PREDICATE = EntityPredicates.field_180132_d.and(Entity::func_70067_L);

	public MobileCannonItem(ItemGroup itemGroup) {
		super(new Item.Properties().func_200916_a(itemGroup).func_200917_a(1));
	}

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack itemStack = player.func_184586_b(hand);
        BlockRayTraceResult rayTraceResult = EntityHelper.getBlockRayTrace(player, EntityHelper.getDefaultPlayerReachDistance(player), 1.0f);

        // Without a BLOCK hit nothing is placed, and the item is returned unchanged.
        if (rayTraceResult.func_216346_c() != RayTraceResult.Type.BLOCK) {
            return ActionResult.func_226250_c_(itemStack);
        } else {
            Vector3d vector3d = player.func_70676_i(1.0f);
            // The search volume is the player's box stretched 5 blocks along the look vector and
            // then grown by 1 on every side, with the player excluded.
            List<Entity> list = world.func_175674_a(player, player.func_174813_aQ().func_216361_a(vector3d.func_186678_a(5.0D)).func_186662_g(1.0D), ENTITY_PREDICATE);

            if (!list.isEmpty()) {
                Vector3d vector3d1 = player.func_174824_e(1.0f);

                for (Entity entity : list) {
                    // Each candidate's box is grown by its own func_70111_Y margin before the
                    // containment test. One match is enough to refuse placement.
                    AxisAlignedBB axisalignedbb = entity.func_174813_aQ().func_186662_g(entity.func_70111_Y());
                    if (axisalignedbb.func_72318_a(vector3d1)) {
                        return ActionResult.func_226250_c_(itemStack);
                    }
                }
            }

            // The cannon is built at the exact hit position with the player's field_70177_z before
            // anything enters the world, so its box can be tested first.
            MobileCannonEntity mobileCannon = new MobileCannonEntity(world, rayTraceResult.func_216347_e(), player.field_70177_z);

            // A rejected box returns a different result from the miss case, and nothing is spawned
            // or consumed.
            if(!world.func_226665_a__(mobileCannon, mobileCannon.func_174813_aQ())){
                return ActionResult.func_226251_d_(itemStack);
            }

            // Spawning and consuming happen only when field_72995_K is false. The item is kept
            // when the player's field_75098_d is set.
            if(!world.field_72995_K){
                world.func_217376_c(mobileCannon);
                if (!player.field_71075_bZ.field_75098_d) {
                    itemStack.func_190918_g(1);
                }
            }

            // The stat is recorded and the final result is built from func_201670_d on both sides,
            // once every check has passed.
            player.func_71029_a(Stats.field_75929_E.func_199076_b(this));
            return ActionResult.func_233538_a_(itemStack, world.func_201670_d());
        }
    }

	@OnlyIn(value = Dist.CLIENT)
	@Override
	public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn){
		// The expanded view builds six lines from the player's current key bindings and
		// translation keys. The collapsed view is a single placeholder line.
		if(Screen.func_231173_s_()){
			tooltip.add(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74313_G).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "mobile_cannon_place")).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
			tooltip.add(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_228046_af_).func_230529_a_(new StringTextComponent(" + ")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74313_G)).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "mobile_cannon_load_and_shoot")).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
			tooltip.add(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74313_G).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "mobile_cannon_mount")).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
			
			tooltip.add(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "mobile_cannon_turn").func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
			
			// Joins two movement bindings with the "or" text before the push description.
			tooltip.add(TooltipHelper.getTranslationTextComponent("lyonheart", "hold").func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74351_w)).func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "or")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74368_y)).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "mobile_cannon_push")).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
			tooltip.add(TooltipHelper.getTranslationTextComponent("lyonheart", "hold").func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74313_G)).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "mobile_cannon_aim")).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
		}else{
			tooltip.add(TooltipHelper.EXTEND_INTERACTION_TEXT);
		}
	}
	
}
