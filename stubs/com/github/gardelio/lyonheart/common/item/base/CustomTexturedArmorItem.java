// Replacement for the lyonheart library's CustomTexturedArmorItem, written from its callers.
package com.github.gardelio.lyonheart.common.item.base;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

// Armor whose texture is "<namespace>:textures/models/armor/<textureLocation>_layer_1.png".
public class CustomTexturedArmorItem extends ArmorItem {
    protected String textureLocation;
    // Set once the full path was built (needs the registry name, so it is built lazily).
    protected boolean pathCompleted;
    private String texturePath;

    public CustomTexturedArmorItem(IArmorMaterial material, EquipmentSlotType slot, ItemGroup group, String textureLocation) {
        super(material, slot, new Item.Properties().func_200916_a(group));
        this.textureLocation = textureLocation;
    }

    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
        if (!pathCompleted) {
            ResourceLocation name = getRegistryName();
            if (name == null) {
                return null;
            }
            texturePath = buildPath(name, "");
            pathCompleted = true;
        }
        return texturePath;
    }

    protected String buildPath(ResourceLocation itemName, String suffix) {
        return itemName.func_110624_b() + ":textures/models/armor/" + textureLocation + suffix + "_layer_1.png";
    }
}
