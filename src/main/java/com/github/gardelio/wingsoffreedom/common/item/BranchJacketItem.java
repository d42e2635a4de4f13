/*
 * Chest armor that chooses its render model through the proxies: model 3 when Lyonheart reports a
 * player using the Alex model, and model 0 for every other entity.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.common.item.base.AlexVariantArmorItem;
import com.github.gardelio.wingsoffreedom.WingsOfFreedom;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;

public class BranchJacketItem extends AlexVariantArmorItem {
	
	public BranchJacketItem(IArmorMaterial material, ItemGroup itemGroup, String textureLocation) {
		super(material, EquipmentSlotType.CHEST, itemGroup, textureLocation);
	}
	
	@Nullable
	@Override
	public <A extends BipedModel<?>> A getArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlotType armorSlot, A defaultModel) {
		// The double cast through raw BipedModel returns the proxy's model as the caller's type A.
		// That cast is unchecked, so a type mismatch would surface only where the caller uses the
		// model.
		return (A) (BipedModel) (Lyonheart.LYONHEART_PROXY.isEntityPlayerWithAlexModel(entityLiving) ? WingsOfFreedom.WOF_PROXY.getArmorModel(3) : WingsOfFreedom.WOF_PROXY.getArmorModel(0));
	}
}
