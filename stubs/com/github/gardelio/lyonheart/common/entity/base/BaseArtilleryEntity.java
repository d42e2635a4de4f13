// Replacement for the lyonheart library's BaseArtilleryEntity, written from its callers.
package com.github.gardelio.lyonheart.common.entity.base;

import java.util.List;

import javax.annotation.Nullable;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.lyonheart.common.item.base.AbstractArtilleryAmmoItem;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * A rideable, loadable gun. Use mounts it; sneak-use with ammo it accepts loads it (the reload then
 * counts down from totalReloadTime); sneak-use when loaded and ready fires the ammo. The rider
 * aims by holding use (aim progress rises to 1), and turns it with the look where canRotateX/Y allow.
 * While ridden only the rider's client moves it.
 */
public abstract class BaseArtilleryEntity extends Entity {
    private static final DataParameter<ItemStack> LOADED_AMMO = EntityDataManager.func_187226_a(BaseArtilleryEntity.class, DataSerializers.field_187196_f);
    private static final DataParameter<Integer> REMAINING_LOADING_TICKS = EntityDataManager.func_187226_a(BaseArtilleryEntity.class, DataSerializers.field_187192_b);
    private static final DataParameter<Boolean> AIMING = EntityDataManager.func_187226_a(BaseArtilleryEntity.class, DataSerializers.field_187198_h);

    // Aim progress gained or lost per tick.
    private static final float AIM_SPEED = 0.1F;

    protected double projectileVelocity = 3D;
    protected float projectileInaccuracy = 1F;
    protected int totalReloadTime = 40;
    // Field of view factor at full aim.
    protected double aimZoomFactor = 1D;

    private float aimProgress;
    private float prevAimProgress;

    public BaseArtilleryEntity(EntityType<? extends BaseArtilleryEntity> type, World world) {
        super(type, world);
    }

    @Override
    protected void func_70088_a() {
        field_70180_af.func_187214_a(LOADED_AMMO, ItemStack.field_190927_a);
        field_70180_af.func_187214_a(REMAINING_LOADING_TICKS, 0);
        field_70180_af.func_187214_a(AIMING, false);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!field_70170_p.field_72995_K && getRemainingLoadingTicks() > 0 && !getLoadedAmmo().func_190926_b()) {
            setRemainingLoadingTicks(getRemainingLoadingTicks() - 1);
        }
        Entity controller = func_184179_bs();
        updateAiming(controller);
        if (controller instanceof LivingEntity) {
            if (canRotateY()) {
                field_70177_z = controller.field_70177_z;
            }
            if (canRotateX()) {
                field_70125_A = controller.field_70125_A;
            }
        }
        updateDeltaMovement(controller);
        if (!func_184207_aI() || field_70170_p.field_72995_K) {
            func_213315_a(MoverType.SELF, func_213322_ci());
        }
    }

    // The local rider aims while holding use; the server learns it through an input event.
    private void updateAiming(@Nullable Entity controller) {
        if (field_70170_p.field_72995_K && controller != null && controller == Lyonheart.LYONHEART_PROXY.getClientPlayer() && LyonheartClientInputHandler.KEY_USE != null) {
            boolean useDown = LyonheartClientInputHandler.KEY_USE.getState().isDown();
            if (useDown != field_70180_af.func_187225_a(AIMING)) {
                field_70180_af.func_187227_b(AIMING, useDown);
                CompoundNBT nbt = new CompoundNBT();
                nbt.func_74757_a("aiming", useDown);
                LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:artillery_aim", nbt));
            }
        }
        if (controller == null && field_70180_af.func_187225_a(AIMING)) {
            field_70180_af.func_187227_b(AIMING, false);
        }
        prevAimProgress = aimProgress;
        aimProgress = field_70180_af.func_187225_a(AIMING) ? Math.min(1F, aimProgress + AIM_SPEED) : Math.max(0F, aimProgress - AIM_SPEED);
    }

    public void setAiming(boolean aiming) {
        field_70180_af.func_187227_b(AIMING, aiming && func_184207_aI());
    }

    // Damping, pushing and gravity of the motion; the base tick moves by the result.
    protected void updateDeltaMovement(@Nullable Entity controller) {
        func_213317_d(func_213322_ci().func_186678_a(0.9D).func_72441_c(0, field_70122_E ? 0 : -0.08D, 0));
    }

    public float getAimProgress() {
        return aimProgress;
    }

    public float getAimProgress(float partialTick) {
        return prevAimProgress + (aimProgress - prevAimProgress) * partialTick;
    }

    protected boolean canRotateX() {
        return true;
    }

    protected boolean canRotateY() {
        return true;
    }

    /* Ammo */

    protected abstract boolean canUseAmmo(ItemStack ammo);

    // ItemStack.EMPTY itself when nothing is loaded.
    public ItemStack getLoadedAmmo() {
        ItemStack ammo = field_70180_af.func_187225_a(LOADED_AMMO);
        return ammo.func_190926_b() ? ItemStack.field_190927_a : ammo;
    }

    protected void setLoadedAmmo(ItemStack ammo) {
        field_70180_af.func_187227_b(LOADED_AMMO, ammo.func_190926_b() ? ItemStack.field_190927_a : ammo);
    }

    public int getRemainingLoadingTicks() {
        return field_70180_af.func_187225_a(REMAINING_LOADING_TICKS);
    }

    public void setRemainingLoadingTicks(int remainingLoadingTicks) {
        field_70180_af.func_187227_b(REMAINING_LOADING_TICKS, remainingLoadingTicks);
    }

    public double getProjectileVelocity(AbstractArtilleryAmmoItem ammo) {
        return projectileVelocity;
    }

    // The muzzle: distance along the look from the middle of the gun.
    public Vector3d getProjectileSpawnPos(double distance) {
        return func_213303_ch().func_72441_c(0, func_213302_cg() / 2D, 0).func_178787_e(func_70040_Z().func_186678_a(distance));
    }

    // Fires the loaded ammo if the reload is done (server side).
    public boolean tryToShoot() {
        ItemStack ammo = getLoadedAmmo();
        if (ammo.func_190926_b() || getRemainingLoadingTicks() > 0 || !(ammo.func_77973_b() instanceof AbstractArtilleryAmmoItem)) {
            return false;
        }
        setLoadedAmmo(ItemStack.field_190927_a);
        ((AbstractArtilleryAmmoItem) ammo.func_77973_b()).shoot(this);
        onShoot();
        return true;
    }

    // Loads one item of the stack if nothing is loaded and the ammo fits.
    public boolean tryToLoad(PlayerEntity player, ItemStack stack) {
        if (!getLoadedAmmo().func_190926_b() || stack.func_190926_b() || !canUseAmmo(stack)) {
            return false;
        }
        ItemStack loaded = stack.func_77946_l();
        loaded.func_190920_e(1);
        if (!player.func_184812_l_()) {
            stack.func_190918_g(1);
        }
        setLoadedAmmo(loaded);
        setRemainingLoadingTicks(totalReloadTime);
        return true;
    }

    protected abstract void onShoot();

    protected abstract ItemStack getDrop();

    /* Interaction */

    @Override
    public ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
        if (player.func_225608_bj_()) {
            if (field_70170_p.field_72995_K) {
                return ActionResultType.SUCCESS;
            }
            if (tryToLoad(player, player.func_184586_b(hand)) || tryToShoot()) {
                return ActionResultType.CONSUME;
            }
            return ActionResultType.PASS;
        }
        if (func_184207_aI()) {
            return ActionResultType.PASS;
        }
        if (!field_70170_p.field_72995_K) {
            return player.func_184220_m(this) ? ActionResultType.CONSUME : ActionResultType.PASS;
        }
        return ActionResultType.SUCCESS;
    }

    @Nullable
    @Override
    public Entity func_184179_bs() {
        List<Entity> passengers = func_184188_bt();
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    @Override
    protected boolean func_184219_q(Entity passenger) {
        return func_184188_bt().isEmpty();
    }

    @Override
    public boolean func_70067_L() {
        return !field_70128_L;
    }

    // A hit by a player breaks it: it drops itself (not in creative) and its loaded ammo.
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K || field_70128_L || !(source.func_76346_g() instanceof PlayerEntity)) {
            return false;
        }
        PlayerEntity player = (PlayerEntity) source.func_76346_g();
        if (!player.func_184812_l_()) {
            func_199701_a_(getDrop());
        }
        if (!getLoadedAmmo().func_190926_b()) {
            func_199701_a_(getLoadedAmmo());
        }
        func_184226_ay();
        func_70106_y();
        return true;
    }

    /* Saving */

    @Override
    protected void func_213281_b(CompoundNBT nbt) {
        nbt.func_218657_a("LoadedAmmo", getLoadedAmmo().func_77955_b(new CompoundNBT()));
        nbt.func_74768_a("RemainingLoadingTicks", getRemainingLoadingTicks());
    }

    @Override
    protected void func_70037_a(CompoundNBT nbt) {
        setLoadedAmmo(ItemStack.func_199557_a(nbt.func_74775_l("LoadedAmmo")));
        setRemainingLoadingTicks(nbt.func_74762_e("RemainingLoadingTicks"));
    }
}
