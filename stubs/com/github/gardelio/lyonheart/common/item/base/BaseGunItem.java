// Replacement for the lyonheart library's BaseGunItem, written from its callers.
package com.github.gardelio.lyonheart.common.item.base;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.capability.DualWieldingCapabilityHandler;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.lyonheart.common.util.enums.HoldingStyle;
import com.github.gardelio.lyonheart.common.util.handler.DualWieldingHandler;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A gun whose load state lives in its stack NBT: "ShotsLeft" (int), "AmmoType" (item id),
 * "ReloadTicks"/"ReloadAction" (a running reload) and "ShotCooldown" (ticks until the next shot).
 * Reload starts from the "lyonheart:gun_reload" input event, firing from dualWield (the attack key),
 * aiming from holding use (BaseGunCapabilityHandler).
 */
public abstract class BaseGunItem extends BaseItem implements DualWieldingHandler.IDualWieldable {
    public static final String SHOTS_LEFT = "ShotsLeft";
    public static final String AMMO_TYPE = "AmmoType";
    public static final String RELOAD_TICKS = "ReloadTicks";
    public static final String RELOAD_ACTION = "ReloadAction";
    public static final String SHOT_COOLDOWN = "ShotCooldown";

    private static final Random RANDOM = new Random();

    private final HoldingStyle holdingStyle;
    private int ammoCapacity = 1;
    private int loadTime = 20;
    private int delayBetweenShots = 0;
    private int maxShotsPerReload = 1;
    private float zoomFactor = 1F;
    private float aimingSpeed = 10F;
    private float minRecoilXRot = 0F;
    private float maxRecoilXRot = 0F;
    private float recoilYRotSpread = 0F;
    @Nullable
    private Supplier<? extends SoundEvent> fireSound;
    protected float fireSoundPitch = 1F;
    protected float fireSoundVolume = 1F;

    public BaseGunItem(Item.Properties properties, HoldingStyle holdingStyle) {
        super(properties);
        this.holdingStyle = holdingStyle;
    }

    public enum ReloadAction {
        NONE,
        LOAD,
        UNLOAD
    }

    /* Settings */

    protected void setAmmoCapacity(int ammoCapacity) {
        this.ammoCapacity = ammoCapacity;
    }

    protected void setLoadTime(int ticks) {
        this.loadTime = ticks;
    }

    protected void setDelayBetweenShots(int ticks) {
        this.delayBetweenShots = ticks;
    }

    protected void setMaxShotsPerReload(int shots) {
        this.maxShotsPerReload = shots;
    }

    protected void setZoomFactor(float zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    protected void setAimingSpeed(float aimingSpeed) {
        this.aimingSpeed = aimingSpeed;
    }

    // Each shot turns the shooter's pitch by a random value in [minXRot, maxXRot] and the yaw by up to +-yRotSpread.
    protected void setRecoil(float minXRot, float maxXRot, float yRotSpread) {
        this.minRecoilXRot = Math.min(minXRot, maxXRot);
        this.maxRecoilXRot = Math.max(minXRot, maxXRot);
        this.recoilYRotSpread = yRotSpread;
    }

    protected void setFireSound(Supplier<? extends SoundEvent> fireSound) {
        this.fireSound = fireSound;
    }

    public HoldingStyle getHoldingStyle() {
        return holdingStyle;
    }

    // Aim progress gained per tick of holding use, in percent.
    public float getAimingSpeed() {
        return aimingSpeed;
    }

    /* Stack state */

    public static Item getAmmoType(ItemStack gun) {
        CompoundNBT nbt = gun.func_77978_p();
        if (nbt == null || !nbt.func_74764_b(AMMO_TYPE)) {
            return Items.field_190931_a;
        }
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i(AMMO_TYPE)));
        return item == null ? Items.field_190931_a : item;
    }

    public static int getShotsLeft(ItemStack gun) {
        CompoundNBT nbt = gun.func_77978_p();
        return nbt == null ? 0 : nbt.func_74762_e(SHOTS_LEFT);
    }

    protected static void setAmmo(ItemStack gun, Item ammoType, int shotsLeft) {
        CompoundNBT nbt = gun.func_196082_o();
        if (ammoType == Items.field_190931_a) {
            nbt.func_82580_o(AMMO_TYPE);
        } else {
            nbt.func_74778_a(AMMO_TYPE, ammoType.getRegistryName().toString());
        }
        nbt.func_74768_a(SHOTS_LEFT, shotsLeft);
    }

    public static boolean isReloading(ItemStack gun) {
        CompoundNBT nbt = gun.func_77978_p();
        return nbt != null && nbt.func_74762_e(RELOAD_TICKS) > 0;
    }

    /* Overridables */

    protected boolean canLoad(ItemStack gun) {
        return getShotsLeft(gun) < ammoCapacity;
    }

    protected boolean canAmmoBeUsed(ItemStack gun, ItemStack ammo) {
        return ammo.func_77973_b() == getDefaultAmmo();
    }

    protected abstract Item getDefaultAmmo();

    // By default, spent unloadable ammo (shells, rounds) is taken out once no shot is left.
    protected boolean shouldUnload(ItemStack gun) {
        Item ammoType = getAmmoType(gun);
        return ammoType instanceof BaseAmmoItem && ((BaseAmmoItem) ammoType).isUnloadable() && getShotsLeft(gun) == 0;
    }

    // The projectiles of one shot, not yet added to the world; the gun adds them. Empty on the client.
    public abstract List<Entity> getProjectiles(LivingEntity shooter, Hand hand);

    // After a shot: fire sound (server) and recoil (on the side that controls the shooter's rotation).
    public void onShoot(LivingEntity living, Hand hand) {
        World world = living.field_70170_p;
        if (!world.field_72995_K && fireSound != null) {
            world.func_184148_a(null, living.func_226277_ct_(), living.func_226280_cw_(), living.func_226281_cx_(), fireSound.get(), SoundCategory.PLAYERS, fireSoundVolume, fireSoundPitch);
        }
        if (world.field_72995_K || !(living instanceof PlayerEntity)) {
            float xRot = minRecoilXRot + RANDOM.nextFloat() * (maxRecoilXRot - minRecoilXRot);
            float yRot = (RANDOM.nextFloat() * 2F - 1F) * recoilYRotSpread;
            living.field_70125_A = Math.max(-90F, Math.min(90F, living.field_70125_A + xRot));
            living.field_70177_z += yRot;
        }
    }

    // Loads from the ammo findAmmo returns; with simulate nothing changes. True if anything would be/was loaded.
    protected boolean loadAmmo(LivingEntity living, Hand hand, boolean simulate) {
        ItemStack gun = living.func_184586_b(hand);
        Item loadedType = getAmmoType(gun);
        int shotsLeft = getShotsLeft(gun);
        ItemStack ammo = findAmmo(living, hand, shotsLeft > 0 ? loadedType : getDefaultAmmo());
        if (ammo.func_190926_b() || !canAmmoBeUsed(gun, ammo)) {
            return false;
        }
        if (shotsLeft > 0 && ammo.func_77973_b() != loadedType) {
            return false;
        }
        int shotsPerItem = ammo.func_77973_b() instanceof BaseAmmoItem ? Math.max(1, ((BaseAmmoItem) ammo.func_77973_b()).shotsPerSingleItem(ammo)) : 1;
        int itemsPerLoad = ammo.func_77973_b() instanceof BaseAmmoItem ? Math.max(1, ((BaseAmmoItem) ammo.func_77973_b()).getItemsPerLoad()) : 1;
        int room = Math.min(ammoCapacity - shotsLeft, maxShotsPerReload);
        int items = Math.min(Math.min(itemsPerLoad, ammo.func_190916_E()), (room + shotsPerItem - 1) / shotsPerItem);
        if (room <= 0 || items <= 0) {
            return false;
        }
        if (!simulate) {
            int shots = Math.min(room, items * shotsPerItem);
            Item type = ammo.func_77973_b();
            if (!(living instanceof PlayerEntity && ((PlayerEntity) living).func_184812_l_())) {
                ammo.func_190918_g(items);
            }
            setAmmo(gun, type, shotsLeft + shots);
        }
        return true;
    }

    // The stack to load from: for players the first usable stack (off hand, then inventory), in creative
    // a fresh stack; other shooters have unlimited ammo.
    protected ItemStack findAmmo(LivingEntity living, Hand hand, Item ammoType) {
        ItemStack gun = living.func_184586_b(hand);
        if (living instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) living;
            ItemStack other = player.func_184586_b(hand == Hand.MAIN_HAND ? Hand.OFF_HAND : Hand.MAIN_HAND);
            if (isUsableAmmo(gun, other, ammoType)) {
                return other;
            }
            for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
                ItemStack stack = player.field_71071_by.func_70301_a(i);
                if (isUsableAmmo(gun, stack, ammoType)) {
                    return stack;
                }
            }
            return player.func_184812_l_() ? new ItemStack(ammoType) : ItemStack.field_190927_a;
        }
        ItemStack ammo = new ItemStack(ammoType);
        ammo.func_190920_e(ammo.func_77976_d());
        return ammo;
    }

    private boolean isUsableAmmo(ItemStack gun, ItemStack stack, Item ammoType) {
        if (stack.func_190926_b() || !canAmmoBeUsed(gun, stack)) {
            return false;
        }
        return getShotsLeft(gun) <= 0 || stack.func_77973_b() == ammoType;
    }

    // Decides the reload; unless simulate it starts the reload timer (loadTime ticks) and calls onReloadStarted.
    protected ReloadAction tryToReload(LivingEntity living, Hand hand, boolean simulate) {
        ItemStack gun = living.func_184586_b(hand);
        if (gun.func_77973_b() != this || isReloading(gun)) {
            return ReloadAction.NONE;
        }
        ReloadAction action = ReloadAction.NONE;
        if (shouldUnload(gun)) {
            action = ReloadAction.UNLOAD;
        } else if (canLoad(gun) && loadAmmo(living, hand, true)) {
            action = ReloadAction.LOAD;
        }
        if (!simulate && action != ReloadAction.NONE) {
            CompoundNBT nbt = gun.func_196082_o();
            nbt.func_74768_a(RELOAD_TICKS, Math.max(1, loadTime));
            nbt.func_74768_a(RELOAD_ACTION, action.ordinal());
            onReloadStarted(living, hand, action);
        }
        return action;
    }

    // The reload key: starts whatever reload tryToReload decides on.
    public ReloadAction startReload(LivingEntity living, Hand hand) {
        return tryToReload(living, hand, false);
    }

    protected void onReloadStarted(LivingEntity living, Hand hand, ReloadAction reloadAction) {
    }

    protected void onReloadFinished(LivingEntity living, Hand hand, ReloadAction reloadAction) {
    }

    // Runs every tick for a gun held in hand (BaseGunCapabilityHandler): counts down cooldown and reload.
    public void tickInHand(LivingEntity living, Hand hand) {
        ItemStack gun = living.func_184586_b(hand);
        CompoundNBT nbt = gun.func_77978_p();
        if (nbt == null) {
            return;
        }
        int cooldown = nbt.func_74762_e(SHOT_COOLDOWN);
        if (cooldown > 1) {
            nbt.func_74768_a(SHOT_COOLDOWN, cooldown - 1);
        } else if (nbt.func_74764_b(SHOT_COOLDOWN)) {
            nbt.func_82580_o(SHOT_COOLDOWN);
        }
        int reloadTicks = nbt.func_74762_e(RELOAD_TICKS);
        if (reloadTicks > 0) {
            nbt.func_74768_a(RELOAD_TICKS, --reloadTicks);
            if (reloadTicks == 0) {
                ReloadAction action = ReloadAction.values()[nbt.func_74762_e(RELOAD_ACTION)];
                nbt.func_82580_o(RELOAD_TICKS);
                nbt.func_82580_o(RELOAD_ACTION);
                if (!living.field_70170_p.field_72995_K) {
                    finishReload(living, hand, action);
                }
            }
        }
    }

    // A reload is dropped when the gun leaves the hand.
    public static void cancelReload(ItemStack gun) {
        CompoundNBT nbt = gun.func_77978_p();
        if (nbt != null) {
            nbt.func_82580_o(RELOAD_TICKS);
            nbt.func_82580_o(RELOAD_ACTION);
        }
    }

    protected void finishReload(LivingEntity living, Hand hand, ReloadAction action) {
        ItemStack gun = living.func_184586_b(hand);
        if (action == ReloadAction.LOAD) {
            if (!loadAmmo(living, hand, false)) {
                action = ReloadAction.NONE;
            }
        } else if (action == ReloadAction.UNLOAD) {
            Item ammoType = getAmmoType(gun);
            int shots = getShotsLeft(gun);
            if (ammoType instanceof BaseAmmoItem && !(living instanceof PlayerEntity && ((PlayerEntity) living).func_184812_l_() && shots == 0)) {
                NonNullList<ItemStack> returned = ((BaseAmmoItem) ammoType).convertFromInt(shots);
                for (ItemStack stack : returned) {
                    giveToEntity(living, stack);
                }
            }
            setAmmo(gun, Items.field_190931_a, 0);
        }
        onReloadFinished(living, hand, action);
    }

    private static void giveToEntity(LivingEntity living, ItemStack stack) {
        if (stack.func_190926_b()) {
            return;
        }
        if (living instanceof PlayerEntity && ((PlayerEntity) living).field_71071_by.func_70441_a(stack) && stack.func_190926_b()) {
            return;
        }
        living.func_199701_a_(stack);
    }

    // Fires one shot if loaded, not reloading and off cooldown. Projectiles are added on the server only.
    public boolean tryToShoot(LivingEntity shooter, Hand hand) {
        ItemStack gun = shooter.func_184586_b(hand);
        if (gun.func_77973_b() != this || getShotsLeft(gun) <= 0 || isReloading(gun) || gun.func_196082_o().func_74762_e(SHOT_COOLDOWN) > 0) {
            return false;
        }
        World world = shooter.field_70170_p;
        List<Entity> projectiles = world.field_72995_K ? new ArrayList<>() : getProjectiles(shooter, hand);
        for (Entity projectile : projectiles) {
            world.func_217376_c(projectile);
        }
        CompoundNBT nbt = gun.func_196082_o();
        nbt.func_74768_a(SHOTS_LEFT, getShotsLeft(gun) - 1);
        if (delayBetweenShots > 0) {
            nbt.func_74768_a(SHOT_COOLDOWN, delayBetweenShots);
        }
        if (shooter instanceof PlayerEntity) {
            DualWieldingCapabilityHandler.onHandUsed((PlayerEntity) shooter, hand);
        }
        onShoot(shooter, hand);
        return true;
    }

    // The attack key: the client predicts recoil and asks the server to fire.
    @Override
    public void dualWield(PlayerEntity player, Hand hand, boolean initialPress) {
        if (!initialPress) {
            return;
        }
        if (player.field_70170_p.field_72995_K) {
            CompoundNBT nbt = new CompoundNBT();
            nbt.func_74757_a("isMainHand", hand == Hand.MAIN_HAND);
            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:gun_shoot", nbt));
            ItemStack gun = player.func_184586_b(hand);
            if (getShotsLeft(gun) > 0 && !isReloading(gun)) {
                tryToShoot(player, hand);
            }
        } else {
            tryToShoot(player, hand);
        }
    }

    // Holding use aims (see BaseGunCapabilityHandler).
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        BaseGunCapabilityHandler.setAiming(player, hand);
        return ActionResult.func_226249_b_(player.func_184586_b(hand));
    }

    /* Tooltip */

    protected IFormattableTextComponent getReloadText(ItemStack stack, @Nullable World world) {
        return TooltipHelper.getKeyBindingTextComponent(LyonheartClientInputHandler.KEY_RELOAD.getKeyBinding()).func_230529_a_(new StringTextComponent(" - ")).func_230529_a_(TooltipHelper.getTranslationTextComponent("lyonheart", "base_gun_reload_1")).func_240702_b_(" " + func_200295_i(stack).getString());
    }

    protected void appendMoreInteractionText(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip) {
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        Item ammoType = getAmmoType(stack);
        ITextComponent ammoName = ammoType instanceof BaseAmmoItem ? ((BaseAmmoItem) ammoType).getAmmoTypeText() : new TranslationTextComponent((ammoType == Items.field_190931_a ? getDefaultAmmo() : ammoType).func_77658_a());
        tooltip.add(new StringTextComponent(ammoName.getString() + ": " + getShotsLeft(stack) + "/" + ammoCapacity));
        if (Screen.func_231173_s_()) {
            tooltip.add(getReloadText(stack, world).func_230530_a_(TooltipHelper.EXTEND_INTERACTION_STYLE));
            appendMoreInteractionText(stack, world, tooltip);
        } else {
            tooltip.add(TooltipHelper.EXTEND_INTERACTION_TEXT);
        }
    }
}
