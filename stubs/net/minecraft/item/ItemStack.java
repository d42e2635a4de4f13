// Stand-in for Minecraft's item stack (with Forge's capabilities).
package net.minecraft.item;

import com.google.common.collect.Multimap;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.StringNBT;
import net.minecraft.stats.Stats;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.registries.ForgeRegistries;

import javax.annotation.Nullable;
import java.util.Objects;
import java.util.Random;
import java.util.function.Consumer;

public final class ItemStack extends CapabilityProvider<ItemStack> implements INBTSerializable<CompoundNBT> {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private CompoundNBT tag;
    private CompoundNBT capNBT;

    public ItemStack(IItemProvider item) {
        this(item, 1);
    }

    public ItemStack(IItemProvider item, int count) {
        this(item, count, null);
    }

    public ItemStack(IItemProvider item, int count, @Nullable CompoundNBT capNBT) {
        super(ItemStack.class);
        this.item = item == null ? null : item.func_199767_j();
        this.count = count;
        this.capNBT = capNBT;
        forgeInit();
    }

    private ItemStack(CompoundNBT nbt) {
        super(ItemStack.class);
        this.capNBT = nbt.func_150297_b("ForgeCaps", 10) ? nbt.func_74775_l("ForgeCaps") : null;
        Item air = Items.field_190931_a;
        Item read = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id")));
        if (read == null) read = air;
        this.item = read;
        this.count = nbt.func_74771_c("Count");
        if (nbt.func_150297_b("tag", 10)) this.tag = nbt.func_74775_l("tag");
        forgeInit();
    }

    // the item's own capabilities (initCapabilities) plus those attached by AttachCapabilitiesEvent
    private void forgeInit() {
        if (item != null && item != Items.field_190931_a) {
            ICapabilityProvider provider = item.initCapabilities(this, capNBT);
            gatherCapabilities(provider);
            if (capNBT != null) deserializeCaps(capNBT);
        }
    }

    public static ItemStack func_199557_a(CompoundNBT nbt) {
        try {
            // Minecraft logs a failed read at debug level before returning the empty stack; this
            // stub drops the failure silently.
            if (!nbt.func_74764_b("id")) return field_190927_a;
            return new ItemStack(nbt);
        } catch (RuntimeException e) {
            return field_190927_a;
        }
    }

    public CompoundNBT func_77955_b(CompoundNBT nbt) {
        ResourceLocation name = func_77973_b().getRegistryName();
        nbt.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        nbt.func_74774_a("Count", (byte) count);
        if (tag != null) nbt.func_218657_a("tag", tag.func_74737_b());
        CompoundNBT caps = serializeCaps();
        if (caps != null && !caps.isEmpty()) nbt.func_218657_a("ForgeCaps", caps);
        return nbt;
    }

    @Override
    public CompoundNBT serializeNBT() {
        return func_77955_b(new CompoundNBT());
    }

    // takes the tag and capability data of the stored stack (the item and count stay)
    @Override
    public void deserializeNBT(CompoundNBT nbt) {
        ItemStack read = func_199557_a(nbt);
        this.tag = read.tag;
        if (read.capNBT != null) deserializeCaps(read.capNBT);
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0;
    }

    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    // count

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public void func_190917_f(int amount) {
        func_190920_e(count + amount);
    }

    public void func_190918_g(int amount) {
        func_190917_f(-amount);
    }

    public ItemStack func_77979_a(int amount) {
        int n = Math.min(amount, count);
        ItemStack split = func_77946_l();
        split.func_190920_e(n);
        func_190918_g(n);
        return split;
    }

    public int func_77976_d() {
        return func_77973_b().getItemStackLimit(this);
    }

    public boolean func_77985_e() {
        return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h());
    }

    // damage

    public boolean func_77984_f() {
        return !func_190926_b() && func_77973_b().isDamageable(this);
    }

    public boolean func_77951_h() {
        return func_77984_f() && func_77952_i() > 0;
    }

    public int func_77952_i() {
        return func_77973_b().getDamage(this);
    }

    public void func_196085_b(int damage) {
        func_77973_b().setDamage(this, damage);
    }

    public int func_77958_k() {
        return func_77973_b().getMaxDamage(this);
    }

    // attemptDamageItem: true when the stack is used up
    public boolean func_96631_a(int amount, Random random, @Nullable ServerPlayerEntity player) {
        // The random source and player are ignored here: unlike Minecraft, the Unbreaking
        // enchantment never cancels points of damage, and no durability-change trigger fires for
        // the player.
        if (!func_77984_f()) return false;
        int damage = func_77952_i() + amount;
        func_196085_b(damage);
        return damage >= func_77958_k();
    }

    // damageItem: wears the stack on the server; at the end of its durability it breaks
    public <T extends LivingEntity> void func_222118_a(int amount, T entity, Consumer<T> onBroken) {
        if (entity.field_70170_p.field_72995_K) return;
        if (entity instanceof PlayerEntity && ((PlayerEntity) entity).field_71075_bZ.field_75098_d) return;
        if (!func_77984_f()) return;
        amount = func_77973_b().damageItem(this, amount, entity, onBroken);
        ServerPlayerEntity player = entity instanceof ServerPlayerEntity ? (ServerPlayerEntity) entity : null;
        if (func_96631_a(amount, new Random(), player)) {
            onBroken.accept(entity);
            Item old = func_77973_b();
            func_190918_g(1);
            if (entity instanceof PlayerEntity) ((PlayerEntity) entity).func_71029_a(Stats.field_199088_e.func_199076_b(old));
            func_196085_b(0);
        }
    }

    // use

    // useItemRightClick
    public ActionResult<ItemStack> func_77957_a(World world, PlayerEntity player, Hand hand) {
        return func_77973_b().func_77659_a(world, player, hand);
    }

    // onItemUse (on a block)
    public ActionResultType func_196084_a(ItemUseContext context) {
        // Minecraft first refuses this for a player who may not edit the world, unless the stack
        // may be placed on that block, and counts a successful use in the player's statistics;
        // this stub only forwards to the item.
        return func_77973_b().func_195939_a(context);
    }

    public void func_77961_a(LivingEntity target, PlayerEntity attacker) {
        Item item = func_77973_b();
        if (item.func_77644_a(this, target, attacker)) attacker.func_71029_a(Stats.field_75929_E.func_199076_b(item));
    }

    public void func_77945_a(World world, net.minecraft.entity.Entity entity, int slot, boolean selected) {
        if (!func_190926_b()) func_77973_b().func_77663_a(this, world, entity, slot, selected);
    }

    @Nullable
    public EquipmentSlotType getEquipmentSlot() {
        return func_77973_b().getEquipmentSlot(this);
    }

    public Multimap<Attribute, AttributeModifier> func_111283_C(EquipmentSlotType slot) {
        // Minecraft first uses modifiers stored in the stack's AttributeModifiers tag, and Forge
        // then fires an event that can change them; this stub returns only the item's own
        // modifiers.
        return func_77973_b().getAttributeModifiers(slot, this);
    }

    // tag

    public boolean func_77942_o() {
        return !func_190926_b() && tag != null && !tag.isEmpty();
    }

    @Nullable
    public CompoundNBT func_77978_p() {
        return tag;
    }

    public CompoundNBT func_196082_o() {
        if (tag == null) tag = new CompoundNBT();
        return tag;
    }

    public void func_77982_d(@Nullable CompoundNBT nbt) {
        this.tag = nbt;
    }

    @Nullable
    public CompoundNBT func_179543_a(String key) {
        return tag != null && tag.func_150297_b(key, 10) ? tag.func_74775_l(key) : null;
    }

    public CompoundNBT func_190925_c(String key) {
        if (tag != null && tag.func_150297_b(key, 10)) return tag.func_74775_l(key);
        CompoundNBT child = new CompoundNBT();
        func_77983_a(key, child);
        return child;
    }

    public void func_77983_a(String key, INBT value) {
        func_196082_o().func_218657_a(key, value);
    }

    // names: a custom name is kept as plain text under display.Name

    public ITextComponent func_200301_q() {
        CompoundNBT display = func_179543_a("display");
        // Minecraft stores this name as JSON text, parses it, and falls back to the item's name if
        // parsing fails; this stub turns the stored string straight into plain text.
        if (display != null && display.func_150297_b("Name", 8)) return new StringTextComponent(display.func_74779_i("Name"));
        return func_77973_b().func_200295_i(this);
    }

    public ItemStack func_200302_a(@Nullable ITextComponent name) {
        CompoundNBT display = func_190925_c("display");
        // Only the plain string is kept, so any styling is lost, whereas Minecraft writes the
        // whole component as JSON.
        if (name != null) display.func_218657_a("Name", StringNBT.func_229705_a_(name.getString()));
        else display.func_82580_o("Name");
        return this;
    }

    // copies and comparisons

    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack copy = new ItemStack(func_77973_b(), count, serializeCaps());
        if (tag != null) copy.tag = tag.func_74737_b();
        return copy;
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.count == b.count && a.func_77973_b() == b.func_77973_b() && func_77970_a(a, b);
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        return Objects.equals(a.tag, b.tag) && Objects.equals(a.serializeCaps(), b.serializeCaps());
    }

    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        return a == b || (!a.func_190926_b() && !b.func_190926_b() && a.func_77969_a(b));
    }

    public boolean func_77969_a(ItemStack other) {
        return !other.func_190926_b() && func_77973_b() == other.func_77973_b();
    }

    @Override
    public String toString() {
        return func_190916_E() + " " + func_77973_b();
    }
}
