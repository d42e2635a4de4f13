/*
 * Armour piece drawn with the proxy's custom models instead of the default biped model; its
 * texture location is given at construction.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.common.item.base.CustomTexturedArmorItem;
import com.github.gardelio.wingsoffreedom.WingsOfFreedom;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;

public class ArmyClothingItem extends CustomTexturedArmorItem {

	/**
	 * Material, slot and tab go straight to the textured-armour base, and textureLocation names
	 * the texture.
	 */
	public ArmyClothingItem(IArmorMaterial material, EquipmentSlotType slot, ItemGroup itemGroup, String textureLocation) {
		super(material, slot, itemGroup, textureLocation);
	}

	/**
	 * Leggings get model 1, and every other slot, boots included, gets model 2. The default model
	 * passed in is never used.
	 */
	@Nullable
	@Override
	public <A extends BipedModel<?>> A getArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlotType armorSlot, A defaultModel) {
		// Armour model 1 is the leggings model, model 2 the boots model.
		return (A) WingsOfFreedom.WOF_PROXY.getArmorModel(armorSlot == EquipmentSlotType.LEGS ? 1 : 2);
	}
}
