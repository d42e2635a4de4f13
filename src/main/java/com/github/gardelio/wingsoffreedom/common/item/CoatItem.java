/*
 * Chest armour item whose texture depends on two things: whether the wearer's coat is open, read
 * from the wearables capability, and whether the wearer is a player using the Alex model. On the
 * first texture request it builds the four possible texture paths from the item's registry
 * namespace and `textureLocation` and caches them. Each later call only picks one of them by
 * index. The armour model is picked from the mod proxy by the same Alex check. The item reports
 * `IS_COAT_OPEN` as the one wearable setting it depends on.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.common.item.base.CustomTexturedArmorItem;
import com.github.gardelio.wingsoffreedom.WingsOfFreedom;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.util.interfaces.item.IDependsOnWearableSettings;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class CoatItem extends CustomTexturedArmorItem implements IDependsOnWearableSettings {

    /**
     * One shared, single-element collection that every instance returns from
     * `getSettingsItemDependsOn`, so no new collection is built per call.
     */
    protected static final Collection<WOFWearablesCapabilityHandler.WearableCustomisationSetting<?>> IS_COAT_OPEN = Collections.singleton(WOFWearablesCapabilityHandler.IS_COAT_OPEN);

    public CoatItem(IArmorMaterial material, ItemGroup itemGroup, String textureLocation) {
        super(material, EquipmentSlotType.CHEST, itemGroup, textureLocation);
    }

    // Indexed by (alex model << 1) | coat open
    protected final String[] coatTextureLocations = new String[4];

    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
        // The paths are built only once. If the registry name is null, the method returns null and
        // leaves `pathCompleted` false, so the build is tried again on the next call.
        if (!pathCompleted) {
            ResourceLocation itemLocation = stack.func_77973_b().getRegistryName();
            if (itemLocation == null) return null;
            pathCompleted = true;
            for (int i = 0; i < 4; i++) {
                // Bit 0 adds "_open" and bit 1 adds "_alex". For example, i = 3 gives
                // "<namespace>:textures/models/armor/<textureLocation>_open_alex_layer_1.png", and
                // i = 0 gives the plain "_layer_1.png" path.
                coatTextureLocations[i] = itemLocation.func_110624_b() + ":textures/models/armor/" + textureLocation + ((i & 0b1) != 0 ? "_open" : "") + ((i & 0b10) != 0 ? "_alex" : "") + "_layer_1.png";
            }
        }
        // The coat counts as closed when the entity is not living, has no wearables capability, or
        // its `IS_COAT_OPEN` value is not `TRUE`.
        boolean isCoatOpen = false;
        if (entity instanceof LivingEntity) {
            Optional<WOFWearablesCapabilityHandler.WOFWearablesCap> optional = WOFWearablesCapabilityHandler.getWearablesCap((LivingEntity) entity);
            if (optional.isPresent() && optional.get().getCustomisationValue(WOFWearablesCapabilityHandler.IS_COAT_OPEN) == Boolean.TRUE) {
                isCoatOpen = true;
            }
        }
        // The index matches the array layout. An Alex-model player with the coat open gives 1 << 1
        // | 1 = 3, and a non-Alex wearer with the coat closed gives 0.
        return coatTextureLocations[((Lyonheart.LYONHEART_PROXY.isEntityPlayerWithAlexModel(entity)) ? 1 : 0) << 1 | (isCoatOpen ? 1 : 0)];
    }

    @Nullable
    @Override
    public <A extends BipedModel<?>> A getArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlotType armorSlot, A _default) {
        // Model id 5 is used for Alex-model players and 4 for everyone else. The result is cast
        // unchecked to the caller's model type A.
        return (A) ((Lyonheart.LYONHEART_PROXY.isEntityPlayerWithAlexModel(entityLiving)) ? WingsOfFreedom.WOF_PROXY.getArmorModel(5) : WingsOfFreedom.WOF_PROXY.getArmorModel(4));
    }

    @Override
    public Collection<WOFWearablesCapabilityHandler.WearableCustomisationSetting<?>> getSettingsItemDependsOn() {
        return IS_COAT_OPEN;
    }
}
