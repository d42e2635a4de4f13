// Replacement for the lyonheart library's AlexVariantArmorItem, written from its callers.
package com.github.gardelio.lyonheart.common.item.base;

import javax.annotation.Nullable;

import com.github.gardelio.lyonheart.Lyonheart;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

// Armor with a second "_alex" texture for players with the slim arm model.
public class AlexVariantArmorItem extends CustomTexturedArmorItem {
    private String alexTexturePath;

    public AlexVariantArmorItem(IArmorMaterial material, EquipmentSlotType slot, ItemGroup group, String textureLocation) {
        super(material, slot, group, textureLocation);
    }

    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
        String steve = super.getArmorTexture(stack, entity, slot, type);
        if (steve == null) {
            return null;
        }
        if (!Lyonheart.LYONHEART_PROXY.isEntityPlayerWithAlexModel(entity)) {
            return steve;
        }
        if (alexTexturePath == null) {
            ResourceLocation name = getRegistryName();
            alexTexturePath = buildPath(name, "_alex");
        }
        return alexTexturePath;
    }
}
