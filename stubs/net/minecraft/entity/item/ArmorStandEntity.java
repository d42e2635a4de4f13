// Stand-in for Minecraft's armor stand.
package net.minecraft.entity.item;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.HandSide;
import net.minecraft.world.World;

import java.util.EnumMap;
import java.util.Map;

public class ArmorStandEntity extends LivingEntity {
    private final Map<EquipmentSlotType, ItemStack> equipment = new EnumMap<>(EquipmentSlotType.class);
    private boolean marker;

    public ArmorStandEntity(EntityType<? extends ArmorStandEntity> type, World world) {
        super(type, world);
    }

    @Override
    public Iterable<ItemStack> func_184193_aE() {
        return java.util.Arrays.asList(func_184582_a(EquipmentSlotType.FEET), func_184582_a(EquipmentSlotType.LEGS), func_184582_a(EquipmentSlotType.CHEST), func_184582_a(EquipmentSlotType.HEAD));
    }

    @Override
    public ItemStack func_184582_a(EquipmentSlotType slot) {
        return equipment.getOrDefault(slot, ItemStack.field_190927_a);
    }

    @Override
    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    @Override
    public HandSide func_184591_cq() {
        return HandSide.RIGHT;
    }

    // isMarker
    public boolean func_181026_s() {
        return marker;
    }

    @Override
    protected void func_213281_b(CompoundNBT nbt) {
        // Only health and Marker are saved; vanilla also writes ArmorItems, HandItems, the pose
        // and the other flags, so equipment set here is lost on a save and load.
        super.func_213281_b(nbt);
        nbt.func_74757_a("Marker", marker);
    }

    @Override
    protected void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        this.marker = nbt.func_74767_n("Marker");
    }
}
