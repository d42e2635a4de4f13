// Stand-in for Minecraft's vanilla item list (the few vanilla items the mod names), registered as Minecraft does.
package net.minecraft.item;

import net.minecraft.block.Blocks;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.ResourceLocation;

import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item field_190931_a = register("air", new Item(new Item.Properties()));
    public static final Item field_221552_E = register("iron_ore", new BlockItem(Blocks.field_150366_p, new Item.Properties()));
    /**
     * White wool and the crafting table are plain Items here, while Minecraft makes both of them
     * block items.
     */
    public static final Item field_221603_aE = register("white_wool", new Item(new Item.Properties()));
    public static final Item field_221675_bZ = register("crafting_table", new Item(new Item.Properties()));
    public static final Item field_151016_H = register("gunpowder", new Item(new Item.Properties()));
    /**
     * Flint and steel and the bucket are also plain Items, so they keep only their durability or
     * stack limit, unlike Minecraft's dedicated classes for them.
     */
    public static final Item field_151033_d = register("flint_and_steel", new Item(new Item.Properties().func_200918_c(64)));
    public static final Item field_151133_ar = register("bucket", new Item(new Item.Properties().func_200917_a(16)));
    public static final Item field_151168_bH = register("baked_potato", new Item(new Item.Properties().func_221540_a(new Food.Builder().func_221456_a(5).func_221454_a(0.6F).func_221453_d())));
    public static final Item field_151027_R = register("leather_chestplate", new ArmorItem(ArmorMaterial.LEATHER, EquipmentSlotType.CHEST, new Item.Properties()));
    public static final Item field_151030_Z = register("iron_chestplate", new ArmorItem(ArmorMaterial.IRON, EquipmentSlotType.CHEST, new Item.Properties()));
    public static final Item field_151171_ah = register("golden_chestplate", new ArmorItem(ArmorMaterial.GOLD, EquipmentSlotType.CHEST, new Item.Properties()));
    public static final Item field_151163_ad = register("diamond_chestplate", new ArmorItem(ArmorMaterial.DIAMOND, EquipmentSlotType.CHEST, new Item.Properties()));
    public static final Item field_234764_lt_ = register("netherite_chestplate", new ArmorItem(ArmorMaterial.NETHERITE, EquipmentSlotType.CHEST, new Item.Properties()));

    // Vanilla items the mod names only by id, in its recipe data.
    static {
        for (String name : new String[]{"iron_ingot", "gold_ingot", "diamond", "leather"})
            register(name, new Item(new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        item.setRegistryName(id);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
