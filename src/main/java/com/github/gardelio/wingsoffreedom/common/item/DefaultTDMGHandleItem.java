/*
 * Turns one handle item into a loadable weapon whose behaviour follows an integer "HandleState"
 * stored in the stack's NBT: empty, blade, broken blade, or one of two thunderspear loads.
 * equipItem writes that state and copies blade damage onto the handle, and getEquippedItem
 * rebuilds the loaded item from it. The attribute, durability and hit overrides all read the same
 * state, so a blade adds damage and wears down until setDamage turns it into BROKEN_BLADE.
 * Main-hand attack presses and dual-wield presses go to shootThunderspear, which spawns a
 * ThunderspearEntity and empties the handle, and then a HandleInputEventMessage is sent to the
 * server. Static helpers check and run a two-handed slashing attack, and the tooltip lists the
 * control bindings.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.client.util.handler.ClientDualWieldingHandler;
import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.item.base.CustomSwordItem;
import com.github.gardelio.lyonheart.common.item.base.ItemTier;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticleMessage;
import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.enums.MouseInteractionKey;
import com.github.gardelio.lyonheart.common.util.handler.DualWieldingHandler;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IOverrideInteraction;
import com.github.gardelio.wingsoffreedom.client.util.handler.WOFClientInputHandler;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.SpecialAttackCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.entity.ThunderspearEntity;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.stats.Stats;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class DefaultTDMGHandleItem extends CustomSwordItem implements DualWieldingHandler.IDualWieldable, IOverrideInteraction
{
    protected static final IItemTier TDMG_HANDLE_TIER = new ItemTier(0, 1500, 8, 0, 0, () -> Ingredient.field_193370_a);
    public DefaultTDMGHandleItem(ItemGroup itemGroup)
    {
        // The -2.4F passed here is the same speed value that getAttributeModifiers re-adds,
        // because that override builds the main-hand modifiers itself.
        super(LyonheartInit.DamageType.NONE, TDMG_HANDLE_TIER, 0, -2.4F, new Item.Properties().func_200916_a(itemGroup).func_200917_a(1));
    }
    
    @Override
    public boolean shouldCancelInteraction(MouseInteractionKey key, PlayerEntity player, Hand hand) {
        // Cancels only a main-hand attack while the handle holds a thunderspear load, so blade,
        // broken-blade and empty handles, and the off hand, keep the normal attack.
        return key == MouseInteractionKey.ATTACK && hand == Hand.MAIN_HAND && getHandleState(player.func_184586_b(hand)).isThunderspear();
    }
    
    @Override
    public boolean overrideInteraction(PlayerEntity player, MouseInteractionKey key, Hand hand, KeyState keyState) {
        // Only the first press can fire; held or released states, and other keys or the off hand,
        // return false so the default handling runs.
        if(keyState == KeyState.INITIAL_PRESS && key == MouseInteractionKey.ATTACK && hand == Hand.MAIN_HAND) {
            if(shootThunderspear(player, hand)) {
                CompoundNBT nbt = new CompoundNBT();
                // The firing hand is recorded under "isMainHand"; in this branch it is always true
                // because of the hand check above.
                nbt.func_74757_a("isMainHand", hand == Hand.MAIN_HAND);
                LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("wingsoffreedom:tdmg_shoot_thunderspears", nbt));
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void dualWield(PlayerEntity player, Hand hand, boolean initialPress) {
        // Non-initial presses do nothing here; when no thunderspear fires (no capability or no
        // thunderspear load), the press falls back to ClientDualWieldingHandler.dualWield so the
        // hand still swings normally.
        if(initialPress) {
            if(shootThunderspear(player, hand)) {
                CompoundNBT nbt = new CompoundNBT();
                nbt.func_74757_a("isMainHand", hand == Hand.MAIN_HAND);
                LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("wingsoffreedom:tdmg_shoot_thunderspears", nbt));
            } else {
                ClientDualWieldingHandler.dualWield(player, hand);
            }
        }
    }
    
    /**
     * Returns true only when the player has a TDMG movement capability and the stack in that hand
     * is in a thunderspear state, on either side of the field_72995_K check. Where that flag is
     * false it spawns the entity and empties the handle; where it is true it only calls
     * func_184609_a. The sound plays in both cases.
     */
    public static boolean shootThunderspear(PlayerEntity player, Hand hand) {
        Optional<TDMGMovementCapabilityHandler.TDMGMovementCap> optional = TDMGMovementCapabilityHandler.getTDMGMovementCap(player);
        if(optional.isPresent()) {
            ItemStack stackInHand = player.func_184586_b(hand);
            HandleState handleState = getHandleState(stackInHand);
            if(handleState.isThunderspear()) {
                if(!player.field_70170_p.field_72995_K) {
                    HandSide handSide = EntityHelper.getHandSide(hand, player);
                    // Spawn point starts at the player position with the middle coordinate 0.15
                    // below func_226280_cw_, then gets a 0.2 sideways shift toward the firing hand
                    // (negative x for RIGHT), rotated by the negated field_70759_as angle.
                    Vector3d spawnPos = new Vector3d(player.func_226277_ct_(), player.func_226280_cw_() - 0.15, player.func_226281_cx_());
                    spawnPos = spawnPos.func_178787_e(new Vector3d(handSide == HandSide.RIGHT ? -0.2 : 0.2, 0, 0).func_178785_b(AdvancedMathHelper.toRadians(-player.field_70759_as)));
                    // Adds a 0.3 push along z, rotated first by the negated field_70125_A angle
                    // and then by the negated field_70759_as angle, so the spear starts slightly
                    // ahead along the look direction.
                    spawnPos = spawnPos.func_178787_e(new Vector3d(0, 0, 0.3).func_178789_a(AdvancedMathHelper.toRadians(-player.field_70125_A)).func_178785_b(AdvancedMathHelper.toRadians(-player.field_70759_as)));
                    // The boolean is true only for THUNDERSPEAR_DISTANCE, so a THUNDERSPEAR_TIME
                    // load passes false.
                    ThunderspearEntity thunderspear = new ThunderspearEntity(player, handleState == HandleState.THUNDERSPEAR_DISTANCE, handSide);
                    thunderspear.func_70107_b(spawnPos.field_72450_a, spawnPos.field_72448_b, spawnPos.field_72449_c);
                    thunderspear.shoot(player, 5, 1);
                    player.field_70170_p.func_217376_c(thunderspear);
                    // Resetting to EMPTY makes each load fire once; afterwards getEquippedItem
                    // returns an empty stack and isThunderspear is false.
                    setHandleState(stackInHand, HandleState.EMPTY);
                } else {
                    player.func_184609_a(hand);
                }
                player.field_70170_p.func_217384_a(player, player, WOFInit.SoundEvent.THUNDERSPEAR_SHOOT.get(), SoundCategory.PLAYERS, 1, 1);
                return true;
            }
        }
        return false;
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlotType slot, ItemStack stack) {
        // Only the main-hand slot gets modifiers; every other slot, including the off hand, gets
        // an empty map.
        if(slot == EquipmentSlotType.MAINHAND) {
            int attackDamage = 0;
            // Only an intact BLADE adds 6 attack damage; broken blade, empty and thunderspear
            // handles add 0 but still get the -2.4F speed modifier.
            if(getHandleState(stack) == HandleState.BLADE) {
                attackDamage = 6;
            }
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.put(Attributes.field_233823_f_, new AttributeModifier(field_111210_e, "Weapon modifier", attackDamage, AttributeModifier.Operation.ADDITION));
            builder.put(Attributes.field_233825_h_, new AttributeModifier(field_185050_h, "Weapon modifier", -2.4F, AttributeModifier.Operation.ADDITION));
            return builder.build();
        } else {
            return ImmutableMultimap.of();
        }
    }
    
    @Override
    public boolean isDamageable(ItemStack stack) {
        // Only blade-loaded handles take durability damage; in every other state the handle's
        // damage value is not worn down.
        return getHandleState(stack) == HandleState.BLADE;
    }
    
    // Caps the damage so the handle itself never breaks
    public <T extends LivingEntity>int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        // Example: with a maximum of 100 and current damage 97, a request of 5 returns min(100 -
        // 97 - 1, 5) = 2. At damage 99 the result is 0.
        return Math.min(stack.func_77958_k() - stack.func_77952_i() - 1, amount);
    }
    
    @Override
    public void setDamage(ItemStack stack, int damage) {
        super.setDamage(stack, damage);
        // Reaching maximum minus one turns a BLADE into BROKEN_BLADE and resets damage to 0, so
        // the stack never reaches its maximum. Other states only get the reset. With a maximum of
        // 100, setting 99 triggers it.
        if(stack.func_77952_i() >= stack.func_77958_k() - 1) {
            if(getHandleState(stack) == HandleState.BLADE) {
                setHandleState(stack, HandleState.BROKEN_BLADE);
            }
            stack.func_196085_b(0);
        }
    }
    
    @Override
    public boolean func_77644_a(ItemStack stack, LivingEntity attackedEntity, LivingEntity attacker) {
        // The state is captured before the super call so that a change made during that call shows
        // up as a BLADE-to-BROKEN_BLADE transition.
        HandleState prevHandleState = getHandleState(stack);
        boolean success = super.func_77644_a(stack, attackedEntity, attacker);
        // The break sound plays only where field_72995_K is false, and only on that exact
        // transition.
        if(!attacker.field_70170_p.field_72995_K && prevHandleState == HandleState.BLADE && getHandleState(stack) == HandleState.BROKEN_BLADE) {
            attacker.field_70170_p.func_217384_a(null, attacker, SoundEvents.field_187635_cQ, SoundCategory.PLAYERS, 1, 1);
        }
        return success;
    }
    
    /**
     * Swaps what the handle holds and returns the previously loaded item, rebuilt from the old
     * state, for the caller to hand back. If the first stack is not the TDMG handle, nothing
     * changes and an empty stack is returned. An empty toEquip unloads the handle.
     */
    public static ItemStack equipItem(PlayerEntity player, ItemStack handle, ItemStack toEquip) {
        if(handle.func_77973_b() == WOFInit.Item.TDMG_HANDLE.get()) {
            // Must be read before any state change, because getEquippedItem derives the item from
            // the current state.
            ItemStack toDeequip = getEquippedItem(handle);
            if(toEquip.func_77973_b() == WOFInit.Item.BLADE.get() || toDeequip.func_77973_b() == WOFInit.Item.BLADE.get() || toEquip.func_77973_b() == WOFInit.Item.BROKEN_BLADE.get() || toDeequip.func_77973_b() == WOFInit.Item.BROKEN_BLADE.get()) {
                // The draw sound plays when a blade or broken blade goes in or comes out; pitch
                // varies randomly between 0.95 and 1.05.
                player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_() + 1, player.func_226281_cx_(), WOFInit.SoundEvent.TDMG_DRAW_BLADE.get(), SoundCategory.PLAYERS, 0.5F, 0.95F + ((float) Math.random()) * 0.1F);
            }
            if(toEquip.func_190926_b()) {
                setHandleState(handle, HandleState.EMPTY);
            } else if(toEquip.func_77973_b() == WOFInit.Item.BLADE.get()) {
                setHandleState(handle, HandleState.BLADE);
            } else if(toEquip.func_77973_b() == WOFInit.Item.BROKEN_BLADE.get()) {
                setHandleState(handle, HandleState.BROKEN_BLADE);
            } else if(toEquip.func_77973_b() == WOFInit.Item.THUNDERSPEAR_TIME.get()) {
                setHandleState(handle, HandleState.THUNDERSPEAR_TIME);
            } else if(toEquip.func_77973_b() == WOFInit.Item.THUNDERSPEAR_DISTANCE.get()) {
                setHandleState(handle, HandleState.THUNDERSPEAR_DISTANCE);
            }
            // A blade's wear moves onto the handle, and BLADE's equippedItemFunction copies it
            // back on removal. Example: a blade with damage 40 sets the handle to 40, and
            // unequipping returns a blade damaged 40. Every other load resets the handle to 0.
            handle.func_196085_b(toEquip.func_77973_b() == WOFInit.Item.BLADE.get() ? toEquip.func_77952_i() : 0);
            if(!toEquip.func_190926_b()) {
                // Only one item is taken from the given stack, so a stack of several thunderspears
                // loads one at a time.
                toEquip.func_190918_g(1);
            }
            return toDeequip;
        }
        return ItemStack.field_190927_a;
    }
    
    public static ItemStack getEquippedItem(ItemStack handle) {
        // Handles with no stored state, and non-handle stacks, read as EMPTY and so yield an empty
        // stack.
        return getHandleState(handle).equippedItemFunction.apply(handle);
    }
    
    public static void setHandleState(ItemStack handle, HandleState state) {
        // Reuses the existing tag so other NBT keys on the handle survive; a new tag is created
        // only when the stack has none.
        CompoundNBT nbt = handle.func_77978_p() != null ? handle.func_77978_p() : new CompoundNBT();
        nbt.func_74768_a("HandleState", state.getId());
        handle.func_77982_d(nbt);
    }
    
    public static HandleState getHandleState(ItemStack handle) {
        // Any stack that is not the TDMG handle item reads as EMPTY, so callers such as
        // shootThunderspear and canPerformSlashingAttack treat it as unloaded.
        if(handle.func_77973_b() == WOFInit.Item.TDMG_HANDLE.get()) {
            CompoundNBT nbt = handle.func_77978_p();
            if(nbt != null && nbt.func_74764_b("HandleState")) {
                return HandleState.getStateById(nbt.func_74762_e("HandleState"));
            }
        }
        return HandleState.EMPTY;
    }
    
    /**
     * Each state carries a persisted id, a float exposed through getPropertyOverrideId (0, 0.33,
     * 0.66, 1, 1), a thunderspear flag, and a function that rebuilds the loaded item from the
     * handle stack.
     */
    public enum HandleState {
        EMPTY(0, 0, false, handle -> ItemStack.field_190927_a),
        BLADE(1, 0.33F, false, handle -> {
            ItemStack blade = new ItemStack(WOFInit.Item.BLADE.get());
            blade.func_196085_b(handle.func_77952_i());
            return blade;
        }),
        BROKEN_BLADE(2, 0.66F, false, handle -> new ItemStack(WOFInit.Item.BROKEN_BLADE.get())),
        THUNDERSPEAR_TIME(3, 1, true, handle -> new ItemStack(WOFInit.Item.THUNDERSPEAR_TIME.get())),
        THUNDERSPEAR_DISTANCE(4, 1, true, handle -> new ItemStack(WOFInit.Item.THUNDERSPEAR_DISTANCE.get()));
        
        /**
         * Ids are what NBT stores and getStateById matches on, so they must stay unique and
         * stable; constant order itself does not matter.
         */
        private final int id;
        private final float propertyOverrideId;
        private final boolean isThunderspear;
        private final Function<ItemStack, ItemStack> equippedItemFunction;
        HandleState(int id, float propertyOverrideId, boolean isThunderspear, Function<ItemStack, ItemStack> equippedItemFunction) {
            this.id = id;
            this.propertyOverrideId = propertyOverrideId;
            this.isThunderspear = isThunderspear;
            this.equippedItemFunction = equippedItemFunction;
        }
        public int getId() {
            return id;
        }
        public float getPropertyOverrideId() {
            return propertyOverrideId;
        }
        public boolean isThunderspear() {
            return isThunderspear;
        }
        /**
         * Linear scan by id; an unknown stored value such as 7 falls back to EMPTY instead of
         * failing.
         */
        public static HandleState getStateById(int id) {
            for(HandleState state : values()) {
                if(id == state.getId()) {
                    return state;
                }
            }
            return EMPTY;
        }
    }

    /**
     * Requires both hands to hold handles in the intact BLADE state (a broken blade does not
     * count), DualWieldingHandler.canDualWield, a false func_213314_bj, and a present capability
     * reporting TDM mode active. A missing capability gives false.
     */
    public static boolean canPerformSlashingAttack(PlayerEntity player) {
        Optional<Boolean> optional = TDMGMovementCapabilityHandler.getTDMGMovementCap(player).map(TDMGMovementCapabilityHandler.TDMGMovementCap::isTDMModeActive);
        ItemStack stackInMainHand = player.func_184586_b(Hand.MAIN_HAND);
        ItemStack stackInOffHand = player.func_184586_b(Hand.OFF_HAND);
        return DualWieldingHandler.canDualWield(player) && !player.func_213314_bj() && stackInMainHand.func_77973_b() == WOFInit.Item.TDMG_HANDLE.get()
                && getHandleState(stackInMainHand) == HandleState.BLADE && stackInOffHand.func_77973_b() == WOFInit.Item.TDMG_HANDLE.get()
                && getHandleState(stackInOffHand) == HandleState.BLADE && optional.isPresent() && optional.get();
    }

    /**
     * Runs only where field_72995_K is false. Damage is the main-hand attribute plus the off-hand
     * value, scaled by 0.2 + 0.8·s², where s is chargeEndTick divided by the SLASHING_ATTACK_RIGHT
     * charge duration and capped at 1. That duration is used for both sides. Example: duration 20
     * and chargeEndTick 10 give s = 0.5 and a factor of 0.4, so a base of 12 becomes 4.8.
     */
    public static void performSlashingAttack(PlayerEntity player, int chargeEndTick, boolean fromRight) {
        if(!player.field_70170_p.field_72995_K) {
            LivingEntity lastHurtEntity = null;
            ItemStack stackInMainHand = player.func_184586_b(Hand.MAIN_HAND);
            ItemStack stackInOffHand = player.func_184586_b(Hand.OFF_HAND);
            float attackDamage = (float) (player.func_233637_b_(Attributes.field_233823_f_) + DualWieldingHandler.getOffHandAttributeValue(player, Attributes.field_233823_f_));
            float attackStrengthScale = Math.min((float)chargeEndTick / SpecialAttackCapabilityHandler.SpecialAttacks.SLASHING_ATTACK_RIGHT.getChargeDuration(), 1);
            attackDamage = attackDamage * (0.2F + attackStrengthScale * attackStrengthScale * 0.8F);
            // Candidates come from the bounding box grown by 1 horizontally and 0.25 vertically.
            // The squared-distance check below then keeps only those under 3 blocks away.
            for(LivingEntity livingEntity : player.field_70170_p.func_217357_a(LivingEntity.class, player.func_174813_aQ().func_72314_b(1, 0.25D, 1))) {
                // Skips the player, anything func_184191_r reports as a teammate, and armor stands
                // for which func_181026_s is true.
                if(player != livingEntity && !player.func_184191_r(livingEntity) && (!(livingEntity instanceof ArmorStandEntity) || !((ArmorStandEntity)livingEntity).func_181026_s()) && player.func_70068_e(livingEntity) < 9) {
                    float mainHandDamageBonus = EnchantmentHelper.func_152377_a(stackInMainHand, livingEntity.func_70668_bt());
                    float offHandDamageBonus = EnchantmentHelper.func_152377_a(stackInOffHand, livingEntity.func_70668_bt());
                    // Enchantment bonuses from both stacks are scaled by s and added to the
                    // damage; a target is skipped only when base damage and both bonuses are all
                    // zero.
                    if(attackDamage > 0.0F || mainHandDamageBonus > 0.0F || offHandDamageBonus > 0.0F) {
                        if(livingEntity.func_70097_a(new EntityDamageSource("slashing", player), attackDamage + attackStrengthScale * (mainHandDamageBonus + offHandDamageBonus))) {
                            // Knockback of strength 0.4, with its direction derived from the sine
                            // and negated cosine of field_70177_z.
                            livingEntity.func_233627_a_(0.4F, MathHelper.func_76126_a(player.field_70177_z * ((float)Math.PI / 180F)), (-MathHelper.func_76134_b(player.field_70177_z * ((float)Math.PI / 180F))));
                            // Both stacks receive the hurt-enemy call, so each blade wears
                            // separately.
                            stackInMainHand.func_77961_a(livingEntity, player);
                            stackInOffHand.func_77961_a(livingEntity, player);
                            lastHurtEntity = livingEntity;
                        }
                    }
                }
            }
            // Stats and the last-hurt entity are updated once per slash, using the last entity
            // that actually took damage, not once per target.
            if(lastHurtEntity != null) {
                player.func_71029_a(Stats.field_75929_E.func_199076_b(stackInMainHand.func_77973_b()));
                player.func_71029_a(Stats.field_75929_E.func_199076_b(stackInOffHand.func_77973_b()));
                player.func_130011_c(lastHurtEntity);
            }
            // Places the particle 1.2 blocks out horizontally from field_70177_z and shifts it
            // vertically by the negated sine of field_70125_A. Example: both angles 0 give offsets
            // (0, 0, 1.2).
            double xOffset = -1.2 * MathHelper.func_76126_a(AdvancedMathHelper.toRadians(player.field_70177_z));
            double yOffset = -1 * MathHelper.func_76126_a(AdvancedMathHelper.toRadians(player.field_70125_A));
            double zOffset = 1.2 * MathHelper.func_76134_b(AdvancedMathHelper.toRadians(player.field_70177_z));
            // Sent to everyone tracking the player plus the player, so every nearby client spawns
            // the particle for the side the slash comes from.
            LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new SpawnParticleMessage(
                    fromRight ? WOFInit.ParticleType.SLASHING_ATTACK_FROM_RIGHT.get() : WOFInit.ParticleType.SLASHING_ATTACK_FROM_LEFT.get(),
                    player.func_226277_ct_() + xOffset, player.func_226283_e_(0.8) + yOffset, player.func_226281_cx_() + zOffset,
                    0, 0, 0));
            // Slash sound pitch varies randomly between 0.8 and 1.0.
            player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), WOFInit.SoundEvent.TDMG_SLASHING_ATTACK.get(), player.func_184176_by(), 1.0F, 0.8F + (float)Math.random() * 0.2F);
        }
    }
    
    @OnlyIn(Dist.CLIENT)
    @Override
    @SuppressWarnings("deprecation")
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        // The full control list appears only while Screen.func_231173_s_ is true; otherwise a
        // single hint line from TooltipHelper is added.
        if(Screen.func_231173_s_()) {
            tooltip.add(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdm_mode").func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
            // Key names come from the live key bindings through TooltipHelper, so rebound keys
            // show correctly; each line combines key names and translated text in the interaction
            // style.
            tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_SHOOT_LEFT_HOOK.getKeyBinding(), true)).func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "or")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_SHOOT_RIGHT_HOOK.getKeyBinding(), true)).func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_shoot_hooks")).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
            tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "hold")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_BOOST.getKeyBinding(), true).func_230529_a_(new StringTextComponent(" + ")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74351_w)).func_230529_a_(new StringTextComponent(", ")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74370_x)).func_230529_a_(new StringTextComponent(", ")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74368_y)).func_230529_a_(new StringTextComponent(", ")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74366_z)).func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "or")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74314_A)).func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_boost"))).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
            // Same boost binding and movement keys as the previous line, but marked with the
            // literal " + 2x" text and the dash label.
            tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_BOOST.getKeyBinding(), true)).func_230529_a_(new StringTextComponent(" + 2x")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74351_w)).func_230529_a_(new StringTextComponent(", ")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74370_x)).func_230529_a_(new StringTextComponent(", ")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74368_y)).func_230529_a_(new StringTextComponent(", ")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74366_z)).func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "or")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(Minecraft.func_71410_x().field_71474_y.field_74314_A)).func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_dash")).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
            tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "hold")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_REEL_IN.getKeyBinding(), true).func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_reel_in"))).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
            tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "hold")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_EXTEND_WIRES.getKeyBinding(), true).func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_extend_wires"))).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
            // Describes the slashing attack triggered by releasing the TDMG_ATTACK binding; the
            // next line reuses that binding for shooting thunderspears.
            tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "hold")).func_230529_a_(new StringTextComponent("+ ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "release")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_ATTACK.getKeyBinding(), true).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_slashing_attack"))).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
            tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_ATTACK.getKeyBinding(), true)).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_thunderspears_shoot")).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
            // Describes using TDMG_SET_HOOK_ANGLE together with scrolling for the hook-splitting
            // control.
            tooltip.add(new StringTextComponent(" ").func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "hold")).func_230529_a_(TooltipHelper.getKeyBindingTextComponent(WOFClientInputHandler.TDMG_SET_HOOK_ANGLE.getKeyBinding(), true).func_230529_a_(new StringTextComponent(" + ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "scroll")).func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_hook_splitting"))).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
        } else {
            tooltip.add(TooltipHelper.EXTEND_INTERACTION_TEXT);
        }
    }
}
