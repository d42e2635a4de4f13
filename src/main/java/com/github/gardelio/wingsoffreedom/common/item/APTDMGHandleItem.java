/*
 * Defines a single-handed gun that holds one AP round per load and fires twelve APBulletEntity
 * projectiles per shot. The projectiles start from a point shifted toward the holding hand and
 * along the shooter's view. Players draw ammo from slots 2 and 3 of the APTDMG capability's stack
 * handler, trying the slot on the holding arm's side first, while non-player users are given a new
 * stack of the default ammo. Reloading is refused while the TDMG movement capability reports a
 * hook on that hand's side. Finished loads and unloads play their own sounds, and each shot sends
 * a smoke cone particle message. The tooltip lists the TDMG controls.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;
import com.github.gardelio.lyonheart.common.item.base.IViewBobStrength;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticlePatternMessage;
import com.github.gardelio.lyonheart.common.util.enums.HoldingStyle;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.wingsoffreedom.client.util.handler.WOFClientInputHandler;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.APTDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.entity.APBulletEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class APTDMGHandleItem extends BaseGunItem implements IViewBobStrength {
	
	/**
	 * Because capacity and max shots per reload are both 1, the gun fires once per load.
	 * fireSoundPitch is set directly after setFireSound and overrides the pitch used for the shot.
	 */
	public APTDMGHandleItem(ItemGroup itemGroup) {
		super(new Item.Properties().func_200916_a(itemGroup).func_200917_a(1),HoldingStyle.SINGLE_HANDED);
		setAmmoCapacity(1);
		setLoadTime(30);
		setDelayBetweenShots(0);
		setMaxShotsPerReload(1);
		setZoomFactor(0.9F);
		setAimingSpeed(25F);
		setRecoil(-15F,-8F,6F);
		setFireSound(WOFInit.SoundEvent.APTDMG_HANDLE_SHOT);
		fireSoundPitch = 1.25F;
	}
	
	/**
	 * Loading is allowed when the stack tag has no ShotsLeft key yet or its value is below 1. A
	 * gun still holding its single round therefore cannot be topped up.
	 */
	protected boolean canLoad(ItemStack gun) {
		CompoundNBT nbt = gun.func_196082_o();
		return !nbt.func_74764_b("ShotsLeft") || nbt.func_74762_e("ShotsLeft") < 1;
	}
	
	/**
	 * Unloads an empty gun that still records an ammo type other than Items.field_190931_a. For
	 * example, with AP_ROUND recorded and shotsLeft at 0, this returns true.
	 */
	protected boolean shouldUnload(ItemStack gun) {
		Item ammoType = getAmmoType(gun);
		int shotsLeft = getShotsLeft(gun);
		return ammoType != Items.field_190931_a && shotsLeft == 0;
	}
	
	/**
	 * Only AP_ROUND stacks are accepted, whatever the gun stack holds.
	 */
	protected boolean canAmmoBeUsed(ItemStack gun, ItemStack ammo) {
		return ammo.func_77973_b() == WOFInit.Item.AP_ROUND.get();
	}
	
	protected Item getDefaultAmmo() {
		return WOFInit.Item.AP_ROUND.get();
	}
	
	/**
	 * Builds one volley. The list stays empty when the shooter's world has field_72995_K set, so
	 * entities are created only on the other side of that check.
	 */
	public List<Entity> getProjectiles(LivingEntity shooter, Hand hand) {
		List<Entity> projectiles = new ArrayList<>();
		if (!shooter.field_70170_p.field_72995_K) {
			// Starts 0.15 below the func_226280_cw_ height, at the shooter's func_226277_ct_ and
			// func_226281_cx_ position.
			Vector3d spawnPos = new Vector3d(shooter.func_226277_ct_(), shooter.func_226280_cw_() - 0.15D, shooter.func_226281_cx_());
			float inaccuracy = 1.0F;
			// A player who is not fully aiming with this hand fires from beside the body with
			// inaccuracy 1.79 instead of 1.0. That is the case when the aiming hand is a different
			// hand or the aim progress is below 1. Non-players always use the centred point and
			// 1.0.
			if (shooter instanceof PlayerEntity && (BaseGunCapabilityHandler.getAimingHand((PlayerEntity)shooter) != hand || BaseGunCapabilityHandler.getAimProgress((PlayerEntity)shooter, 1f) < 1f)) {
				HandSide handSide = EntityHelper.getHandSide(hand, shooter);
				// The 0.2 sideways offset is negative for the right hand and positive for the
				// left. It is rotated by the negated field_70759_as angle so that it follows the
				// shooter's facing.
				spawnPos = spawnPos.func_178787_e(new Vector3d(handSide == HandSide.RIGHT ? -0.2D : 0.2D, 0, 0).func_178785_b(AdvancedMathHelper.toRadians(-shooter.field_70759_as)));
				inaccuracy = 1.79F;
			}
			// In both cases the origin is moved 0.3 forward. The vector (0, 0, 0.3) is rotated
			// through the negated field_70125_A angle, then the negated field_70759_as angle.
			spawnPos = spawnPos.func_178787_e(new Vector3d(0, 0, 0.3D).func_178789_a(AdvancedMathHelper.toRadians(-shooter.field_70125_A)).func_178785_b(AdvancedMathHelper.toRadians(-shooter.field_70759_as)));
			// All twelve bullets share one spawn point. Any difference between them comes from
			// shoot, which receives 3.0 and the chosen inaccuracy.
			for(int i = 0; i < 12; ++i) {
				APBulletEntity bulletEntity = new APBulletEntity(shooter);
				bulletEntity.func_70107_b(spawnPos.field_72450_a, spawnPos.field_72448_b, spawnPos.field_72449_c);
				bulletEntity.shoot(shooter, 3.0D, inaccuracy);
				projectiles.add(bulletEntity);
			}
		}
		return projectiles;
	}
	
	/**
	 * Runs the base shot handling first. The muzzle point follows the same steps as
	 * getProjectiles, but it starts 0.1 below eye height instead of 0.15 and moves 0.9 forward
	 * instead of 0.3.
	 */
	public void onShoot(LivingEntity living, Hand hand) {
		super.onShoot(living,hand);
		if(!living.field_70170_p.field_72995_K) {
			Vector3d spawnPos = new Vector3d(living.func_226277_ct_(), living.func_226280_cw_() - 0.1D, living.func_226281_cx_());
			if(living instanceof PlayerEntity && (BaseGunCapabilityHandler.getAimingHand((PlayerEntity)living) != hand || BaseGunCapabilityHandler.getAimProgress((PlayerEntity)living, 1f) < 1f)) {
				HandSide handSide = EntityHelper.getHandSide(hand, living);
				spawnPos = spawnPos.func_178787_e(new Vector3d(handSide == HandSide.RIGHT ? -0.2D : 0.2D, 0, 0).func_178785_b(AdvancedMathHelper.toRadians(-living.field_70759_as)));
			}
			spawnPos = spawnPos.func_178787_e(new Vector3d(0, 0, 0.9D).func_178789_a(AdvancedMathHelper.toRadians(-living.field_70125_A)).func_178785_b(AdvancedMathHelper.toRadians(-living.field_70759_as)));
			// Sends a WHITE_SMOKE ConePattern along func_70040_Z to every client tracking the
			// shooter and to the shooter itself. The values 0.2, 0.075 and 20 are passed straight
			// to the pattern.
			LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> living), 
			new SpawnParticlePatternMessage(new SpawnParticlePatternMessage.ConePattern(LyonheartInit.ParticleType.WHITE_SMOKE.get(), 
			spawnPos, living.func_70040_Z(), 0.2F, 0.075F, 20)));
		}
	}
	
	/**
	 * A non-null hook from getHook on this hand's side returns NONE before the base logic runs, so
	 * simulated and real calls give the same answer. Without the capability or a hook, BaseGunItem
	 * decides.
	 */
	protected BaseGunItem.ReloadAction tryToReload(LivingEntity living, Hand hand, boolean simulate) {
		Optional<TDMGMovementCapabilityHandler.TDMGMovementCap> optional = TDMGMovementCapabilityHandler.getTDMGMovementCap(living);
		if(optional.isPresent() && optional.get().getHook(EntityHelper.getHandSide(hand, living), living.field_70170_p) != null) {
			return BaseGunItem.ReloadAction.NONE;
		}
		return super.tryToReload(living, hand, simulate);
	}
	
	@SuppressWarnings("deprecation")
	protected void onReloadFinished(LivingEntity living, Hand hand, BaseGunItem.ReloadAction reloadAction) {
		if(reloadAction == ReloadAction.LOAD) {
			living.field_70170_p.func_184148_a(null, living.func_226277_ct_(), living.func_226280_cw_(), living.func_226281_cx_(), WOFInit.SoundEvent.APTDMG_HANDLE_LOAD.get(), SoundCategory.PLAYERS, 1.5F, 1F);
		} else if (reloadAction == ReloadAction.UNLOAD) {
			living.field_70170_p.func_184148_a(null, living.func_226277_ct_(), living.func_226280_cw_(), living.func_226281_cx_(), WOFInit.SoundEvent.APTDMG_HANDLE_UNLOAD.get(), SoundCategory.PLAYERS, 1.5F, 1F);
		}
	}
	
	/**
	 * A player without the APTDMG capability gets ItemStack.field_190927_a. A player with it gets
	 * the slot on the holding arm's side, or the other slot if that one reports func_190926_b. For
	 * example, left arm means slot 2, then slot 3.
	 */
	protected ItemStack findAmmo(LivingEntity living, Hand hand, Item ammoType) {
		if(living instanceof PlayerEntity) {
			Optional<APTDMGCapabilityHandler.APTDMGCap> optional = APTDMGCapabilityHandler.getAPTDMGCap(living);
			if(optional.isPresent()) {
				ItemStackHandler aptdmgStackHandler = optional.get().getStackHandler();
				// The holding arm is the left one when the main arm is RIGHT and the off hand is
				// used. It is also the left one when the main arm is LEFT and the main hand is
				// used.
				boolean isLeftArm = (living.func_184591_cq() == HandSide.RIGHT && hand == Hand.OFF_HAND) || (living.func_184591_cq() == HandSide.LEFT && hand == Hand.MAIN_HAND);
				ItemStack apRounds = aptdmgStackHandler.getStackInSlot(isLeftArm ? 2 : 3);
				return apRounds.func_190926_b() ? aptdmgStackHandler.getStackInSlot(isLeftArm ? 3 : 2) : apRounds;
			}
			return ItemStack.field_190927_a;
		} else {
			ItemStack ammo = new ItemStack(getDefaultAmmo());
			// Non-players never run short: the count is set to the stack's own func_77976_d value
			// each time.
			ammo.func_190920_e(ammo.func_77976_d());
			return ammo;
		}
	}
	
	/**
	 * The re-equip animation plays only when the ammo type changes. slotChanged and any other
	 * difference between the stacks are ignored.
	 */
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return getAmmoType(oldStack) != getAmmoType(newStack);
	}
	
	public boolean hasCustomRenderer() {
		return true;
	}
	
	/**
	 * Returns 1.0 with no aim progress and 0.2 at full aim. For example, progress 0.5 gives 1 −
	 * 0.4 = 0.6.
	 */
	public double getViewBobStrength(PlayerEntity player, ItemStack stack, float partialTick) {
		return 1.0F - BaseGunCapabilityHandler.getAimProgress(player, partialTick) * 0.8F;
	}
	
	/**
	 * Adds a blank line and a tdm_mode heading, then one line per TDMG control, each styled with
	 * EXTEND_INTERACTION_STYLE. Key names come from WOFClientInputHandler bindings and from the
	 * client's field_71474_y settings, read through Minecraft.func_71410_x.
	 */
	protected void appendMoreInteractionText(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip) {
		tooltip.add(new StringTextComponent(""));
		tooltip.add(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdm_mode").func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
		// The shoot-hooks line names both the left and right hook bindings, joined by the
		// translated "or".
		tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_SHOOT_LEFT_HOOK.getKeyBinding(), true)).func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "or"))
		.func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_SHOOT_RIGHT_HOOK.getKeyBinding(), true)).func_230529_a_(new StringTextComponent(" - "))
		.func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_shoot_hooks")).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
		// The boost line reads as "hold", then TDMG_BOOST, then " + ", then four comma-separated
		// bindings from field_71474_y, then "or" and a fifth binding.
		tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "hold")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_BOOST.getKeyBinding(), true)
		.func_230529_a_(new StringTextComponent(" + ")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(net.minecraft.client.Minecraft.func_71410_x().field_71474_y.field_74351_w))
		.func_230529_a_(new StringTextComponent(", ")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(net.minecraft.client.Minecraft.func_71410_x().field_71474_y.field_74370_x))
		.func_230529_a_(new StringTextComponent(", ")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(net.minecraft.client.Minecraft.func_71410_x().field_71474_y.field_74368_y))
		.func_230529_a_(new StringTextComponent(", ")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(net.minecraft.client.Minecraft.func_71410_x().field_71474_y.field_74366_z))
		.func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "or")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(net.minecraft.client.Minecraft.func_71410_x().field_71474_y.field_74314_A))
		.func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_boost"))).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
		// The dash line lists the same five bindings as the boost line, but with " + 2x" and no
		// "hold" prefix.
		tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_BOOST.getKeyBinding(), true))
		.func_230529_a_(new StringTextComponent(" + 2x")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(net.minecraft.client.Minecraft.func_71410_x().field_71474_y.field_74351_w))
		.func_230529_a_(new StringTextComponent(", ")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(net.minecraft.client.Minecraft.func_71410_x().field_71474_y.field_74370_x))
		.func_230529_a_(new StringTextComponent(", ")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(net.minecraft.client.Minecraft.func_71410_x().field_71474_y.field_74368_y))
		.func_230529_a_(new StringTextComponent(", ")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(net.minecraft.client.Minecraft.func_71410_x().field_71474_y.field_74366_z))
		.func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "or")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(net.minecraft.client.Minecraft.func_71410_x().field_71474_y.field_74314_A))
		.func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_dash")).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
		tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "hold")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_REEL_IN.getKeyBinding(), true)
		.func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_reel_in"))).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
		tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "hold")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_EXTEND_WIRES.getKeyBinding(), true)
		.func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_extend_wires"))).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
		// The attack line has no "hold" prefix: it shows only the TDMG_ATTACK binding and the AP
		// handle shoot text.
		tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_ATTACK.getKeyBinding(), true)).func_230529_a_(new StringTextComponent(" - "))
		.func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_ap_handles_shoot")).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
		// Hook splitting pairs holding TDMG_SET_HOOK_ANGLE with the translated "scroll" word.
		tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "hold")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_SET_HOOK_ANGLE.getKeyBinding(), true)
		.func_230529_a_(new StringTextComponent(" + ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "scroll")).func_230529_a_(new StringTextComponent(" - "))
		.func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_hook_splitting"))).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));

	}
}
