// Stand-in for Minecraft's container slot.
package net.minecraft.inventory.container;

import com.mojang.datafixers.util.Pair;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import javax.annotation.Nullable;

public class Slot {
    private final int slotIndex;
    public final IInventory field_75224_c;
    public int field_75222_d;
    public final int field_75223_e;
    public final int field_75221_f;
    private Pair<ResourceLocation, ResourceLocation> background;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.slotIndex = index;
        this.field_75223_e = x;
        this.field_75221_f = y;
    }

    public ItemStack func_75211_c() {
        return field_75224_c.func_70301_a(slotIndex);
    }

    public boolean func_75216_d() {
        return !func_75211_c().func_190926_b();
    }

    public void func_75215_d(ItemStack stack) {
        field_75224_c.func_70299_a(slotIndex, stack);
        func_75218_e();
    }

    public void func_75218_e() {
        field_75224_c.func_70296_d();
    }

    public int func_75219_a() {
        return field_75224_c.func_70297_j_();
    }

    public int func_178170_b(ItemStack stack) {
        return func_75219_a();
    }

    public ItemStack func_75209_a(int amount) {
        return field_75224_c.func_70298_a(slotIndex, amount);
    }

    // mayPlace
    public boolean func_75214_a(ItemStack stack) {
        return true;
    }

    // mayPickup
    public boolean func_82869_a(PlayerEntity player) {
        return true;
    }

    // isEnabled: whether a screen shows the slot and takes clicks on it
    public boolean func_111238_b() {
        return true;
    }

    public ItemStack func_190901_a(PlayerEntity player, ItemStack stack) {
        func_75218_e();
        return stack;
    }

    @Nullable
    public Pair<ResourceLocation, ResourceLocation> func_225517_c_() {
        return background;
    }

    public Slot setBackground(ResourceLocation atlas, ResourceLocation sprite) {
        this.background = Pair.of(atlas, sprite);
        return this;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

}
