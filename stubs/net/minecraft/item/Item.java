// Stand-in for Minecraft's item (with Forge's item hooks).
package net.minecraft.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tags.ITag;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistryEntry;

import javax.annotation.Nullable;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

/**
 * Holds what its Properties give: stack size, durability, container item, food and a renderer
 * supplier. Minecraft's rarity, fire immunity, repair flag and tool types are absent, and no
 * method here reads the stored food or container item.
 */
public class Item extends ForgeRegistryEntry<Item> implements IItemProvider {
    protected static final UUID field_111210_e = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID field_185050_h = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    protected final ItemGroup field_77701_a;
    private final int maxStackSize;
    private final int maxDamage;
    private final Item containerItem;
    private final Food food;
    private final Supplier<Callable<ItemStackTileEntityRenderer>> ister;
    private String translationKey;

    public Item(Properties properties) {
        this.field_77701_a = properties.group;
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.containerItem = properties.containerItem;
        this.food = properties.food;
        this.ister = properties.ister;
    }

    @Override
    public Item func_199767_j() {
        return this;
    }

    // use

    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        // Unlike Minecraft, this never starts eating a food item when the player can eat; every
        // item just gets its held stack back.
        return ActionResult.func_226250_c_(player.func_184586_b(hand));
    }

    public ActionResultType func_195939_a(ItemUseContext context) {
        return ActionResultType.PASS;
    }

    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
    }

    public void func_77622_d(ItemStack stack, World world, PlayerEntity player) {
    }

    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
    }

    // groups

    protected boolean func_194125_a(ItemGroup group) {
        // Unlike Minecraft, which needs the item to have a tab first, an item with no tab still
        // appears in the search tab here.
        return group == ItemGroup.field_78027_g || (field_77701_a != null && group == field_77701_a);
    }

    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (func_194125_a(group)) items.add(new ItemStack(this));
    }

    // properties

    public int func_77639_j() {
        return maxStackSize;
    }

    public int func_77612_l() {
        return maxDamage;
    }

    public boolean func_77645_m() {
        return maxDamage > 0;
    }

    public boolean func_206844_a(ITag<Item> tag) {
        return tag.func_230235_a_(this);
    }

    public Multimap<Attribute, AttributeModifier> func_111205_h(EquipmentSlotType slot) {
        return ImmutableMultimap.of();
    }

    // names

    protected String func_195935_o() {
        if (translationKey == null) {
            ResourceLocation name = getRegistryName();
            translationKey = name == null ? "item.unregistered" : "item." + name.func_110624_b() + "." + name.func_110623_a().replace('/', '.');
        }
        return translationKey;
    }

    public String func_77658_a() {
        return func_195935_o();
    }

    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    public ITextComponent func_200295_i(ItemStack stack) {
        return new TranslationTextComponent(func_77667_c(stack));
    }

    @Override
    public String toString() {
        return getRegistryName() == null ? super.toString() : getRegistryName().toString();
    }

    // Forge's item hooks

    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundNBT nbt) {
        return null;
    }

    @Nullable
    public CompoundNBT getShareTag(ItemStack stack) {
        return stack.func_77978_p();
    }

    public void readShareTag(ItemStack stack, @Nullable CompoundNBT nbt) {
        stack.func_77982_d(nbt);
    }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlotType slot, ItemStack stack) {
        return func_111205_h(slot);
    }

    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return !oldStack.equals(newStack);
    }

    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        return false;
    }

    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        return false;
    }

    @Nullable
    public EquipmentSlotType getEquipmentSlot(ItemStack stack) {
        return null;
    }

    public int getItemStackLimit(ItemStack stack) {
        return func_77639_j();
    }

    // Forge: may change the amount of wear before it is applied
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, java.util.function.Consumer<T> onBroken) {
        return amount;
    }

    public boolean isDamageable(ItemStack stack) {
        return func_77645_m();
    }

    public int getMaxDamage(ItemStack stack) {
        return func_77612_l();
    }

    public int getDamage(ItemStack stack) {
        return stack.func_77978_p() == null ? 0 : stack.func_77978_p().func_74762_e("Damage");
    }

    public void setDamage(ItemStack stack, int damage) {
        stack.func_196082_o().func_74768_a("Damage", Math.max(0, damage));
    }

    public boolean showDurabilityBar(ItemStack stack) {
        return stack.func_77951_h();
    }

    public double getDurabilityForDisplay(ItemStack stack) {
        return (double) stack.func_77952_i() / (double) stack.func_77958_k();
    }

    public int getRGBDurabilityForDisplay(ItemStack stack) {
        float f = Math.max(0.0F, (float) (1.0D - getDurabilityForDisplay(stack)));
        return net.minecraft.util.math.MathHelper.func_181758_c(f / 3.0F, 1.0F, 1.0F);
    }

    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
        return null;
    }

    @Nullable
    public <A extends BipedModel<?>> A getArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlotType slot, A defaultModel) {
        return null;
    }

    public final ItemStackTileEntityRenderer getItemStackTileEntityRenderer() {
        // Where no supplier was given this returns null, unlike Forge, which falls back to the
        // shared default renderer.
        if (ister == null) return null;
        try {
            return ister.get().call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;
        private Item containerItem;
        private ItemGroup group;
        private Food food;
        private Supplier<Callable<ItemStackTileEntityRenderer>> ister;

        public Properties func_221540_a(Food food) {
            this.food = food;
            return this;
        }

        public Properties func_200917_a(int maxStackSize) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties func_200918_c(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties func_200919_a(Item containerItem) {
            this.containerItem = containerItem;
            return this;
        }

        public Properties func_200916_a(ItemGroup group) {
            this.group = group;
            return this;
        }

        public Properties setISTER(Supplier<Callable<ItemStackTileEntityRenderer>> ister) {
            this.ister = ister;
            return this;
        }
    }
}
