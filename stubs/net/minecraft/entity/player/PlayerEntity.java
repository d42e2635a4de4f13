// Stand-in for Minecraft's player.
package net.minecraft.entity.player;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.Pose;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.stats.Stat;
import net.minecraft.util.HandSide;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.UUID;

public abstract class PlayerEntity extends LivingEntity {
    public final PlayerInventory field_71071_by = new PlayerInventory(this);
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    public final PlayerContainer field_71069_bz;
    public Container field_71070_bA;
    public double field_71091_bM, field_71096_bN, field_71097_bO;
    public double field_71094_bP, field_71095_bQ, field_71085_bR;
    public float field_71107_bF, field_71109_bG;
    private final String name;
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    public final List<ITextComponent> receivedMessages = new ArrayList<>();
    private HandSide primaryHand = HandSide.RIGHT;
    private int currentWindowId;

    public PlayerEntity(World world, String name) {
        super(EntityType.field_200729_aH, world);
        this.name = name;
        // The id is always the offline-mode one derived from the name; vanilla takes it from the
        // player's game profile.
        this.entityUniqueID = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        func_110148_a(Attributes.field_233823_f_).func_111128_a(1.0D);
        func_110148_a(Attributes.field_233821_d_).func_111128_a(0.1D);
        this.field_71069_bz = new PlayerContainer(field_71071_by, !world.field_72995_K, this);
        this.field_71070_bA = field_71069_bz;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new net.minecraft.util.text.StringTextComponent(name);
    }

    // equipment

    @Override
    public Iterable<ItemStack> func_184193_aE() {
        return field_71071_by.field_70460_b;
    }

    @Override
    public ItemStack func_184582_a(EquipmentSlotType slot) {
        if (slot == EquipmentSlotType.MAINHAND) return field_71071_by.func_70448_g();
        if (slot == EquipmentSlotType.OFFHAND) return field_71071_by.field_184439_c.get(0);
        return field_71071_by.field_70460_b.get(slot.func_188454_b());
    }

    @Override
    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
        if (slot == EquipmentSlotType.MAINHAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        else if (slot == EquipmentSlotType.OFFHAND) field_71071_by.field_184439_c.set(0, stack);
        else field_71071_by.field_70460_b.set(slot.func_188454_b(), stack);
    }

    @Override
    public HandSide func_184591_cq() {
        return primaryHand;
    }

    // attackTargetEntityWithCurrentItem: a melee hit with the main hand, as vanilla computes it
    public void func_71059_n(Entity target) {
        // Unlike vanilla, no AttackEntityEvent or CriticalHitEvent is posted, and sprint
        // knockback, sweeping, fire aspect, exhaustion, stats and the item-destroyed event are
        // skipped; the crit test also ignores ladders, blindness and sprinting, which vanilla
        // checks.
        float damage = (float) func_233637_b_(Attributes.field_233823_f_);
        float bonus = EnchantmentHelper.func_152377_a(func_184614_ca(), target instanceof LivingEntity ? ((LivingEntity) target).func_70668_bt() : CreatureAttribute.field_223222_a_);
        float strength = getCooledAttackStrength(0.5F);
        damage *= 0.2F + strength * strength * 0.8F;
        bonus *= strength;
        this.field_184617_aD = 0;
        if (damage <= 0.0F && bonus <= 0.0F) return;
        boolean crit = strength > 0.9F && field_70143_R > 0.0F && !field_70122_E && !func_70090_H() && !func_184218_aH() && target instanceof LivingEntity;
        if (crit) damage *= 1.5F;
        damage += bonus;
        if (!target.func_70097_a(DamageSource.func_76365_a(this), damage)) return;
        func_130011_c(target);
        ItemStack stack = func_184614_ca();
        if (!field_70170_p.field_72995_K && !stack.func_190926_b() && target instanceof LivingEntity) {
            stack.func_77961_a((LivingEntity) target, this);
            if (stack.func_190926_b()) func_184611_a(Hand.MAIN_HAND, ItemStack.field_190927_a);
        }
    }

    // how far the attack cooldown has recovered, 0 to 1
    private float getCooledAttackStrength(float adjustTicks) {
        float period = (float) (1.0D / func_233637_b_(Attributes.field_233825_h_) * 20.0D);
        return Math.max(0.0F, Math.min(1.0F, (field_184617_aD + adjustTicks) / period));
    }

    // the player's box and eyes follow its pose
    @Override
    public EntitySize func_213305_a(Pose pose) {
        switch (pose) {
            case CROUCHING: return EntitySize.func_220311_c(0.6F, 1.5F);
            case SWIMMING: case FALL_FLYING: case SPIN_ATTACK: return EntitySize.func_220311_c(0.6F, 0.6F);
            case SLEEPING: case DYING: return EntitySize.func_220311_c(0.2F, 0.2F);
            default: return EntitySize.func_220311_c(0.6F, 1.8F);
        }
    }

    @Override
    public float func_70047_e() {
        switch (func_213283_Z()) {
            case CROUCHING: return 1.27F;
            case SWIMMING: case FALL_FLYING: case SPIN_ATTACK: return 0.4F;
            case SLEEPING: case DYING: return 0.2F;
            default: return 1.62F;
        }
    }

    // pose from state, as the player updates it each tick
    private void updatePose() {
        // Only dying, elytra flight, crouching and standing are chosen here; vanilla also picks
        // sleeping, swimming and spin attack, and falls back to a smaller pose when the chosen one
        // does not fit.
        Pose pose = !func_70089_S() ? Pose.DYING : func_184613_cA() ? Pose.FALL_FLYING : func_225608_bj_() && !field_71075_bZ.field_75100_b ? Pose.CROUCHING : Pose.STANDING;
        if (pose != func_213283_Z()) func_213301_b(pose);
    }

    // players whose abilities disable damage take none
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Vanilla still lets sources that can harm creative players through when damage is
        // disabled; here every source is refused.
        if (field_71075_bZ.field_75102_a) return false;
        return super.func_70097_a(source, amount);
    }

    public boolean func_184812_l_() {
        return field_71075_bZ.field_75098_d;
    }

    @Override
    public SoundCategory func_184176_by() {
        return SoundCategory.PLAYERS;
    }

    // stats and messages

    public void func_71029_a(Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    @Override
    public void func_145747_a(ITextComponent message, UUID sender) {
        receivedMessages.add(message);
    }

    // dropItem: spawns the stack in front of the player (or scattered around it)
    public ItemEntity func_146097_a(ItemStack stack, boolean dropAround, boolean traceItem) {
        if (stack.func_190926_b()) return null;
        // traceItem is ignored; vanilla records the player as the item's thrower when it is true
        // and adds a random spread to a forward throw, which this look-vector throw lacks.
        ItemEntity item = new ItemEntity(field_70170_p, func_226277_ct_(), func_226280_cw_() - 0.3, func_226281_cx_(), stack.func_77946_l());
        item.func_174867_a(40);
        if (dropAround) {
            float speed = (float) Math.random() * 0.5F;
            float angle = (float) Math.random() * ((float) Math.PI * 2F);
            item.func_213293_j(-MathHelper.func_76126_a(angle) * speed, 0.2F, MathHelper.func_76134_b(angle) * speed);
        } else {
            Vector3d look = func_70040_Z();
            item.func_213293_j(look.field_72450_a * 0.3, look.field_72448_b * 0.3 + 0.1, look.field_72449_c * 0.3);
        }
        field_70170_p.func_217376_c(item);
        return item;
    }

    // openContainer: on the server, asks the provider for a menu and makes it the open container
    public OptionalInt func_213829_a(INamedContainerProvider provider) {
        // Vanilla's server player also closes a non-inventory container already open and sends the
        // open-window packet; this stub only swaps the open container.
        if (provider == null || field_70170_p.field_72995_K) return OptionalInt.empty();
        currentWindowId = currentWindowId % 100 + 1;
        Container container = provider.createMenu(currentWindowId, field_71071_by, this);
        if (container == null) return OptionalInt.empty();
        this.field_71070_bA = container;
        return OptionalInt.of(currentWindowId);
    }

    // death drops: the inventory unless the keepInventory rule is on
    @Override
    protected void captureDrops(Collection<ItemEntity> drops) {
        // Vanilla also destroys items with Curse of Vanishing before dropping the inventory; this
        // stub drops them all.
        if (field_70170_p.func_82736_K().func_223585_a(GameRules.field_223600_c).func_223572_a()) return;
        for (int i = 0; i < field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = field_71071_by.func_70304_b(i);
            if (!stack.func_190926_b()) drops.add(makeDrop(stack));
        }
    }

    // tick with Forge's PlayerTickEvent START and END around it
    @Override
    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        updatePose();
        field_71071_by.func_70429_k();
        updateCape();
        this.field_71107_bF = field_71109_bG;
        Vector3d motion = func_213322_ci();
        float speed = field_70122_E ? (float) Math.min(0.1D, Math.sqrt(motion.field_72450_a * motion.field_72450_a + motion.field_72449_c * motion.field_72449_c)) : 0.0F;
        this.field_71109_bG += (speed - field_71109_bG) * 0.4F;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    private void updateCape() {
        field_71091_bM = field_71094_bP;
        field_71096_bN = field_71095_bQ;
        field_71097_bO = field_71085_bR;
        double dx = func_226277_ct_() - field_71094_bP, dy = func_226278_cu_() - field_71095_bQ, dz = func_226281_cx_() - field_71085_bR;
        if (Math.abs(dx) > 10 || Math.abs(dy) > 10 || Math.abs(dz) > 10) {
            field_71094_bP = field_71091_bM = func_226277_ct_();
            field_71095_bQ = field_71096_bN = func_226278_cu_();
            field_71085_bR = field_71097_bO = func_226281_cx_();
        } else {
            field_71094_bP += dx * 0.25D;
            field_71095_bQ += dy * 0.25D;
            field_71085_bR += dz * 0.25D;
        }
    }

    @Override
    protected void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);
        nbt.func_218657_a("Inventory", field_71071_by.func_70442_a(new ListNBT()));
        nbt.func_74768_a("SelectedItemSlot", field_71071_by.field_70461_c);
    }

    @Override
    protected void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        field_71071_by.func_70443_b(nbt.func_150295_c("Inventory", 10));
        field_71071_by.field_70461_c = nbt.func_74762_e("SelectedItemSlot");
    }
}
