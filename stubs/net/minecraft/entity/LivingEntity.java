// Stand-in for Minecraft's living entity.
package net.minecraft.entity;

import com.google.common.collect.Multimap;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.AttributeModifierManager;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public abstract class LivingEntity extends Entity {
    private static final DataParameter<Float> HEALTH = EntityDataManager.func_187226_a(LivingEntity.class, DataSerializers.field_187193_c);

    private final AttributeModifierManager attributes = new AttributeModifierManager();
    private final Map<EquipmentSlotType, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlotType.class);
    public float field_70759_as, field_70758_at;
    public float field_70761_aq, field_70760_ar;
    public float field_191988_bg, field_70702_br;
    public float field_184619_aG, field_70721_aZ;
    public boolean field_82175_bq;
    public int field_184617_aD;
    public Hand field_184622_au;
    protected float lastDamage;
    private LivingEntity lastAttackedEntity;
    private Entity lastAttacker;
    protected boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, World world) {
        super(type, world);
        func_70606_j(func_110138_aP());
    }

    @Override
    protected void func_70088_a() {
        this.field_70180_af.func_187214_a(HEALTH, 1.0F);
    }

    public abstract Iterable<ItemStack> func_184193_aE();

    public abstract ItemStack func_184582_a(EquipmentSlotType slot);

    public abstract void func_184201_a(EquipmentSlotType slot, ItemStack stack);

    public abstract HandSide func_184591_cq();

    // attributes

    public AttributeModifierManager func_233645_dx_() {
        return attributes;
    }

    public ModifiableAttributeInstance func_110148_a(Attribute attribute) {
        return attributes.func_233779_a_(attribute);
    }

    public double func_233637_b_(Attribute attribute) {
        return attributes.func_233795_c_(attribute);
    }

    public CreatureAttribute func_70668_bt() {
        return CreatureAttribute.field_223222_a_;
    }

    // health and damage

    public float func_110143_aJ() {
        return field_70180_af.func_187225_a(HEALTH);
    }

    public void func_70606_j(float health) {
        field_70180_af.func_187227_b(HEALTH, Math.max(0.0F, Math.min(health, func_110138_aP())));
    }

    public final float func_110138_aP() {
        return (float) func_233637_b_(Attributes.field_233818_a_);
    }

    @Override
    public boolean func_70089_S() {
        return !this.field_70128_L && func_110143_aJ() > 0.0F;
    }

    // isPickable: living entities can be hit and picked while not removed.
    @Override
    public boolean func_70067_L() {
        return !this.field_70128_L;
    }

    // Damage after armor (unless the source bypasses it), with the hurt-resistance window of vanilla.
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Unlike vanilla, no Forge attack, hurt or damage event is posted, and invulnerability,
        // shields, potion resistance, enchantment protection, absorption, knockback and hurt
        // sounds are all skipped; only the hurt-resistance window and the armor formula remain.
        if (field_70170_p == null || field_70170_p.field_72995_K || !func_70089_S()) return false;
        float dealt = amount;
        if (field_70172_ad > 10) {
            if (amount <= lastDamage) return false;
            dealt = amount - lastDamage;
        } else {
            field_70172_ad = 20;
        }
        lastDamage = amount;
        if (!source.func_76363_c()) {
            float armor = (float) func_233637_b_(Attributes.field_233826_i_);
            float toughness = (float) func_233637_b_(Attributes.field_233827_j_);
            float f = 2.0F + toughness / 4.0F;
            float reduction = Math.min(20.0F, Math.max(armor / 5.0F, armor - dealt / f));
            dealt = dealt * (1.0F - reduction / 25.0F);
        }
        Entity attacker = source.func_76346_g();
        if (attacker != null) lastAttacker = attacker;
        if (dealt > 0) func_70606_j(func_110143_aJ() - dealt);
        if (func_110143_aJ() <= 0.0F) func_70645_a(source);
        return true;
    }

    // onDeath: collects the drops, posts LivingDropsEvent, and spawns what the event left
    public void func_70645_a(DamageSource source) {
        // Vanilla posts LivingDeathEvent first and leaves removal to the death animation; here no
        // death event is posted, the looting level is always 0, recentlyHit means only that some
        // attacker was recorded, and non-players are removed at once.
        if (dead) return;
        dead = true;
        Collection<ItemEntity> drops = new ArrayList<>();
        captureDrops(drops);
        LivingDropsEvent event = new LivingDropsEvent(this, source, drops, 0, lastAttacker != null);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            for (ItemEntity drop : event.getDrops()) field_70170_p.func_217376_c(drop);
        }
        if (!(this instanceof net.minecraft.entity.player.PlayerEntity)) func_70106_y();
    }

    // the items this entity drops on death
    protected void captureDrops(Collection<ItemEntity> drops) {
    }

    protected ItemEntity makeDrop(ItemStack stack) {
        ItemEntity item = new ItemEntity(field_70170_p, func_226277_ct_(), func_226280_cw_() - 0.3, func_226281_cx_(), stack);
        item.func_174867_a(40);
        return item;
    }

    public void func_130011_c(Entity entity) {
        this.lastAttackedEntity = entity instanceof LivingEntity ? (LivingEntity) entity : null;
    }

    public void func_233627_a_(float strength, double x, double z) {
        // Forge posts LivingKnockBackEvent at this point so listeners can change or cancel the
        // knockback; this stub posts nothing.
        strength = (float) (strength * (1.0D - func_233637_b_(Attributes.field_233820_c_)));
        if (strength <= 0.0F) return;
        Vector3d motion = func_213322_ci();
        double len = Math.sqrt(x * x + z * z);
        double kx = len == 0 ? 0 : x / len * strength, kz = len == 0 ? 0 : z / len * strength;
        func_213293_j(motion.field_72450_a / 2.0D - kx, field_70122_E ? Math.min(0.4D, motion.field_72448_b / 2.0D + strength) : motion.field_72448_b, motion.field_72449_c / 2.0D - kz);
    }

    // hands

    public ItemStack func_184586_b(Hand hand) {
        return func_184582_a(hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND);
    }

    public void func_184611_a(Hand hand, ItemStack stack) {
        func_184201_a(hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND, stack);
    }

    public ItemStack func_184614_ca() {
        return func_184582_a(EquipmentSlotType.MAINHAND);
    }

    public ItemStack func_184592_cb() {
        return func_184582_a(EquipmentSlotType.OFFHAND);
    }

    public void func_184609_a(Hand hand) {
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && stack.func_77973_b().onEntitySwing(stack, this)) return;
        // Vanilla may also restart the swing progress and, on the server, sends the swing
        // animation to watchers; this stub only sets the flag and the hand.
        this.field_82175_bq = true;
        this.field_184622_au = hand;
    }

    // sendBreakAnimation: the break particles are not drawn; the broken slot is remembered
    public EquipmentSlotType lastBrokenSlot;

    public void func_213334_d(Hand hand) {
        this.lastBrokenSlot = hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND;
    }

    public void func_213361_c(EquipmentSlotType slot) {
        this.lastBrokenSlot = slot;
    }

    public boolean func_184613_cA() {
        return func_70083_f(7);
    }

    @Override
    public void func_181013_g(float offset) {
        this.field_70761_aq = offset;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        this.field_184617_aD++;
        this.field_70758_at = field_70759_as;
        this.field_70760_ar = field_70761_aq;
        updateEquipmentModifiers();
    }

    // applies the attribute modifiers of changed equipment, as vanilla does each tick
    private void updateEquipmentModifiers() {
        // Unlike Forge, no LivingEquipmentChangeEvent is posted when a slot changes.
        for (EquipmentSlotType slot : EquipmentSlotType.values()) {
            ItemStack old = lastEquipment.getOrDefault(slot, ItemStack.field_190927_a);
            ItemStack now = func_184582_a(slot);
            if (!ItemStack.func_77989_b(now, old)) {
                Multimap<Attribute, AttributeModifier> oldMods = old.func_111283_C(slot);
                Multimap<Attribute, AttributeModifier> newMods = now.func_111283_C(slot);
                if (!old.func_190926_b()) attributes.func_233785_a_(oldMods);
                if (!now.func_190926_b()) attributes.func_233793_b_(newMods);
                lastEquipment.put(slot, now.func_77946_l());
            }
        }
    }

    @Override
    protected void func_213281_b(CompoundNBT nbt) {
        // Only Health is saved and read back; vanilla also stores absorption, hurt and death
        // times, effects, attributes and brain data.
        nbt.func_74776_a("Health", func_110143_aJ());
    }

    @Override
    protected void func_70037_a(CompoundNBT nbt) {
        if (nbt.func_150297_b("Health", 99)) func_70606_j(nbt.func_74760_g("Health"));
    }
}
