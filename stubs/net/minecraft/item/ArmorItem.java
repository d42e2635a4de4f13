// Stand-in for Minecraft's armor item.
package net.minecraft.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

import java.util.UUID;

/**
 * Sets the slot, the durability taken from the material, and the armor, toughness and knockback
 * modifiers. Unlike Minecraft, it registers no dispenser behavior and overrides neither
 * enchantability nor repairability, so a dispenser won't equip it and the material's values for
 * those go unread.
 */
public class ArmorItem extends Item {
    private static final UUID[] ARMOR_MODIFIERS = new UUID[]{UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"), UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"), UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"), UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150")};
    protected final EquipmentSlotType field_77881_a;
    protected final IArmorMaterial field_200882_e;
    private final int damageReduceAmount;
    private final float toughness;
    private final Multimap<Attribute, AttributeModifier> modifiers;

    public ArmorItem(IArmorMaterial material, EquipmentSlotType slot, Item.Properties properties) {
        super(properties.func_200918_c(material.func_200896_a(slot)));
        this.field_200882_e = material;
        this.field_77881_a = slot;
        this.damageReduceAmount = material.func_200902_b(slot);
        this.toughness = material.func_200901_e();
        UUID id = ARMOR_MODIFIERS[slot.func_188454_b()];
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.field_233826_i_, new AttributeModifier(id, "Armor modifier", damageReduceAmount, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.field_233827_j_, new AttributeModifier(id, "Armor toughness", toughness, AttributeModifier.Operation.ADDITION));
        if (material.func_230304_f_() > 0) builder.put(Attributes.field_233820_c_, new AttributeModifier(id, "Armor knockback resistance", material.func_230304_f_(), AttributeModifier.Operation.ADDITION));
        this.modifiers = builder.build();
    }

    public EquipmentSlotType func_185083_B_() {
        return field_77881_a;
    }

    // onItemRightClick: puts the armor on when that slot is empty
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack held = player.func_184586_b(hand);
        EquipmentSlotType slot = net.minecraft.entity.MobEntity.func_184640_d(held);
        if (player.func_184582_a(slot).func_190926_b()) {
            player.func_184201_a(slot, held.func_77946_l());
            held.func_190920_e(0);
            return ActionResult.func_233538_a_(held, world.field_72995_K);
        }
        return ActionResult.func_226251_d_(held);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> func_111205_h(EquipmentSlotType slot) {
        return slot == field_77881_a ? modifiers : super.func_111205_h(slot);
    }
}
