// Stand-in for Minecraft's mob entity.
package net.minecraft.entity;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public abstract class MobEntity extends LivingEntity {
    protected MobEntity(EntityType<? extends MobEntity> type, World world) {
        super(type, world);
    }

    // getSlotForItemStack: the Forge item's own slot, else armor slot, else the main hand
    public static EquipmentSlotType func_184640_d(ItemStack stack) {
        EquipmentSlotType slot = stack.getEquipmentSlot();
        if (slot != null) return slot;
        Item item = stack.func_77973_b();
        if (item instanceof ArmorItem) return ((ArmorItem) item).func_185083_B_();
        // Elytra, shields and heads fall to MAINHAND here, unlike Minecraft.
        return EquipmentSlotType.MAINHAND;
    }
}
