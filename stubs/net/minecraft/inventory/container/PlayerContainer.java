// Stand-in for Minecraft's player inventory container (vanilla slot layout; the crafting grid is kept as plain slots).
package net.minecraft.inventory.container;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.Inventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * Builds Minecraft's 46-slot layout (result 0, grid 1-4, armor 5-8, main 9-35, hotbar 36-44,
 * offhand 45), but the grid and result sit on a plain five-slot inventory, so unlike Minecraft
 * nothing is ever crafted.
 */
public class PlayerContainer extends Container {
    public static final ResourceLocation field_226615_c_ = new ResourceLocation("textures/atlas/blocks.png");
    public static final ResourceLocation field_226616_d_ = new ResourceLocation("item/empty_armor_slot_helmet");
    public static final ResourceLocation field_226617_e_ = new ResourceLocation("item/empty_armor_slot_chestplate");
    public static final ResourceLocation field_226618_f_ = new ResourceLocation("item/empty_armor_slot_leggings");
    public static final ResourceLocation field_226619_g_ = new ResourceLocation("item/empty_armor_slot_boots");
    public static final ResourceLocation field_226620_h_ = new ResourceLocation("item/empty_armor_slot_shield");
    private static final ResourceLocation[] ARMOR_SLOT_TEXTURES = new ResourceLocation[]{field_226619_g_, field_226618_f_, field_226617_e_, field_226616_d_};
    private static final EquipmentSlotType[] VALID_EQUIPMENT_SLOTS = new EquipmentSlotType[]{EquipmentSlotType.HEAD, EquipmentSlotType.CHEST, EquipmentSlotType.LEGS, EquipmentSlotType.FEET};

    public final boolean field_75180_g;
    private final PlayerEntity player;

    public PlayerContainer(PlayerInventory playerInventory, boolean localWorld, PlayerEntity player) {
        super(null, 0);
        this.field_75180_g = localWorld;
        this.player = player;
        Inventory crafting = new Inventory(5);
        func_75146_a(new Slot(crafting, 0, 154, 28));
        for (int i = 0; i < 2; ++i) for (int j = 0; j < 2; ++j) func_75146_a(new Slot(crafting, 1 + j + i * 2, 98 + j * 18, 18 + i * 18));
        for (int k = 0; k < 4; ++k) {
            final EquipmentSlotType slotType = VALID_EQUIPMENT_SLOTS[k];
            // Unlike Minecraft's armor slot, this one does not override pickup, so there is no
            // Curse of Binding check and bound armor can be taken off.
            func_75146_a(new Slot(playerInventory, 39 - k, 8, 8 + k * 18) {
                @Override
                public int func_75219_a() {
                    return 1;
                }

                @Override
                public boolean func_75214_a(ItemStack stack) {
                    return MobEntity.func_184640_d(stack) == slotType;
                }
            }.setBackground(field_226615_c_, ARMOR_SLOT_TEXTURES[slotType.func_188454_b()]));
        }
        for (int l = 0; l < 3; ++l) for (int j1 = 0; j1 < 9; ++j1) func_75146_a(new Slot(playerInventory, j1 + (l + 1) * 9, 8 + j1 * 18, 84 + l * 18));
        for (int i1 = 0; i1 < 9; ++i1) func_75146_a(new Slot(playerInventory, i1, 8 + i1 * 18, 142));
        func_75146_a(new Slot(playerInventory, 40, 77, 62).setBackground(field_226615_c_, field_226620_h_));
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        return true;
    }

    // transferStackInSlot: armor goes to its empty armor slot, main inventory and hotbar move between each other
    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack copy = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            copy = stack.func_77946_l();
            EquipmentSlotType type = MobEntity.func_184640_d(copy);
            int armorTarget = 8 - type.func_188454_b();
            // Unlike Minecraft, slot 0 merges front to back like slots 1-8 and nothing is dropped
            // afterwards. A shield-type item is also never sent straight to an empty offhand slot
            // 45.
            if (index >= 0 && index < 9) {
                if (!func_75135_a(stack, 9, 45, false)) return ItemStack.field_190927_a;
            } else if (type.func_188453_a() == EquipmentSlotType.Group.ARMOR && !field_75151_b.get(armorTarget).func_75216_d()) {
                if (!func_75135_a(stack, armorTarget, armorTarget + 1, false)) return ItemStack.field_190927_a;
            } else if (index >= 9 && index < 36) {
                if (!func_75135_a(stack, 36, 45, false)) return ItemStack.field_190927_a;
            } else if (index >= 36 && index < 45) {
                if (!func_75135_a(stack, 9, 36, false)) return ItemStack.field_190927_a;
            } else if (!func_75135_a(stack, 9, 45, false)) {
                return ItemStack.field_190927_a;
            }
            if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
            else slot.func_75218_e();
            if (stack.func_190916_E() == copy.func_190916_E()) return ItemStack.field_190927_a;
            slot.func_190901_a(player, stack);
        }
        return copy;
    }
}
