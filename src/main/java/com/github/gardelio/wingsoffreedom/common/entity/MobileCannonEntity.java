/*
 * Controls a ridden, wheeled cannon built on the base artillery entity. While it is not aiming,
 * the rider drives it forward or back on the client. Aim progress above zero locks yaw and unlocks
 * pitch, and pitch is clamped to -15..5 degrees every tick. Each tick, clients update two wheel
 * angles from the horizontal distance moved and the yaw change. Firing plays a blast sound, sends
 * a white smoke cone to players tracking the cannon and pushes the cannon backwards. Reload counts
 * trigger sounds at fixed values. The rider is placed beside or behind the barrel depending on aim
 * progress.
 */
package com.github.gardelio.wingsoffreedom.common.entity;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.entity.base.BaseArtilleryEntity;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.EntityVelocityMessage;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticlePatternMessage;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class MobileCannonEntity extends BaseArtilleryEntity {

    public MobileCannonEntity(EntityType<? extends BaseArtilleryEntity> entityType, World world) {
        super(entityType, world);
        // Lets the cannon climb half-block steps. Velocity 5, inaccuracy 5 and 100 reload ticks
        // set the inherited firing fields, and the 99 sound case below lines up with the 100-tick
        // reload.
        field_70138_W = MAX_UP_STEP;
        projectileVelocity = 5D;
        projectileInaccuracy = 5F;
        totalReloadTime = 100;
        aimZoomFactor = 0.7D;

    }

    /**
     * Sets the position and yaw, and also copies yaw into the previous yaw. Because of this, the
     * first tick sees no turn and the wheels get no spin offset.
     */
    public MobileCannonEntity(World world, Vector3d pos, float yRot) {
        this(WOFInit.EntityType.MOBILE_CANNON.get(), world);
        func_70107_b(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c);
        func_70101_b(yRot, field_70125_A);
        field_70126_B = yRot;
    }

    /**
     * This is the share of horizontal velocity kept on each movement update. With no input, 0.1
     * decays to 0.08, then 0.064, and so on.
     */
    private static final double VELOCITY_PRESERVATION = 0.8D;
    /**
     * This speed is added on each update while the rider pushes forward or back.
     */
    private static final double PUSH_VELOCITY = 0.014999999999999996D;
    private static final float MAX_UP_STEP = 0.5F;

    /**
     * Wheel degrees per block travelled. For example, moving 0.1 blocks turns the wheels by about
     * 7.64 degrees.
     */
    private static final double WHEEL_DEG_PER_BLOCK = 76.39437268410977D;
    private static final float DIST_BETWEEN_WHEELS = 0.5F;

    /**
     * Current and previous-tick wheel angles. They are written only on the client in tick, and
     * each previous value is saved before the new angle is computed.
     */
    public float leftWheelRot = 0F;
    public float leftWheelRot0 = 0F;
    public float rightWheelRot = 0F;
    public float rightWheelRot0 = 0F;

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // The pitch clamp runs on both sides after the inherited tick, so any pitch set there ends
        // up within -15..5.
        field_70125_A = MathHelper.func_76131_a(field_70125_A, -15F, 5F);
        if(field_70170_p.field_72995_K) {
            leftWheelRot0 = leftWheelRot;
            rightWheelRot0 = rightWheelRot;
            Vector3d horizontalDeltaMovement = new Vector3d(func_226277_ct_() - field_70169_q, 0F, func_226281_cx_() - field_70166_s);
            // Finds the sign of the motion along the facing direction, which is (0,0,1) rotated by
            // yaw. Backward motion gives -1 and reverses the wheel spin; no motion gives 0 and no
            // spin.
            double direction = Math.signum(horizontalDeltaMovement.func_72430_b(new Vector3d(0D, 0D, 1D).func_178785_b(-AdvancedMathHelper.toRadians(field_70177_z))));
            float wheelRot = (float) (direction * horizontalDeltaMovement.func_72433_c() * WHEEL_DEG_PER_BLOCK);
            // Turning spins the two wheels in opposite directions. For example, a 90 degree yaw
            // change in one tick gives a 60 degree offset, which is added to the left wheel and
            // subtracted from the right. Wrapping keeps the yaw difference within -180..180.
            float wheelRotOffset = 240F * MathHelper.func_76142_g(field_70177_z - field_70126_B) / 360F;
            // Each angle is wrapped before the offset is added, so a stored value can go past
            // -180..180 by up to the offset.
            leftWheelRot = MathHelper.func_76142_g(leftWheelRot + wheelRot) + wheelRotOffset;
            rightWheelRot = MathHelper.func_76142_g(rightWheelRot + wheelRot) - wheelRotOffset;

        }
    }

    @Override
    protected void updateDeltaMovement(@Nullable Entity controller) {
        // Damping runs first on both sides. Vertical velocity is left for the ground check below.
        func_213317_d(func_213322_ci().func_216372_d(VELOCITY_PRESERVATION, 1d, VELOCITY_PRESERVATION));
        // Rider input is applied only on the client, and only while aim progress is exactly 0.
        if(field_70170_p.field_72995_K && controller instanceof LivingEntity && getAimProgress() == 0) {
            LivingEntity living = (LivingEntity) controller;
            if(living.field_191988_bg != 0) {
                float yRotInRad = AdvancedMathHelper.toRadians(field_70177_z);
                double sin = MathHelper.func_76126_a(yRotInRad);
                double cos = MathHelper.func_76134_b(yRotInRad);
                Vector3d forwardsMoveVec = new Vector3d(-sin, 0d, cos);
                Vector3d deltaMovement = func_213322_ci();
                // The input direction is normalized, so any nonzero forward input adds exactly
                // PUSH_VELOCITY, whatever its size. At yaw 0, forward input adds +0.015 to z and
                // backward input adds -0.015.
                deltaMovement = deltaMovement.func_178787_e(forwardsMoveVec.func_186678_a(living.field_191988_bg).func_72432_b().func_186678_a(PUSH_VELOCITY));
                func_213317_d(deltaMovement);
            }
        }
        // On the ground, vertical velocity is zeroed. In the air, 0.1 is subtracted on each
        // update.
        if(field_70122_E)
            func_213317_d(new Vector3d(func_213322_ci().field_72450_a, 0, func_213322_ci().field_72449_c));
        else
            func_213317_d(func_213322_ci().func_72441_c(0, -0.1D, 0));
    }

    @Override
    protected void onShoot() {
        // The sound plays 0.75 above the base at a random pitch from 0.7 to 0.9. The cone starts
        // at getProjectileSpawnPos(3.5), which is 1.75 blocks along the barrel.
        field_70170_p.func_184148_a(null, func_226277_ct_(), func_226278_cu_() + 0.75, func_226281_cx_(), SoundEvents.field_187539_bB, SoundCategory.AMBIENT, 0.75F, 0.7F + (float) Math.random() * 0.2F);
        LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> this), new SpawnParticlePatternMessage(new SpawnParticlePatternMessage.ConePattern((IParticleData) LyonheartInit.ParticleType.WHITE_SMOKE.get(), getProjectileSpawnPos(3.5), func_70040_Z(), 1f, 0.6f, 150)));
        Vector3d lookVec = func_70040_Z();
        // Recoil has speed 0.2 against the horizontal look direction and replaces the current
        // velocity instead of adding to it. The pitch clamp keeps the horizontal part of the look
        // vector nonzero, so normalizing it is well defined.
        Vector3d recoil = new Vector3d(-lookVec.field_72450_a, 0, -lookVec.field_72449_c).func_72432_b().func_186678_a(0.2D);
        func_213293_j(recoil.field_72450_a, recoil.field_72448_b, recoil.field_72449_c);
    }

    @Override
    protected boolean canUseAmmo(ItemStack ammo) {
        // Only the high explosive shell and grapeshot items are accepted as ammo.
        return ammo.func_77973_b() == WOFInit.Item.HIGH_EXPLOSIVE_SHELL.get() || ammo.func_77973_b() == WOFInit.Item.GRAPESHOT.get();
    }

    @Override
    public void setRemainingLoadingTicks(int remainingLoadingTicks) {
        // The old value is read before the super call, so setting the same count again plays no
        // sound.
        int prevRemainingLoadingTicks = getRemainingLoadingTicks();
        super.setRemainingLoadingTicks(remainingLoadingTicks);
        if(prevRemainingLoadingTicks != remainingLoadingTicks) {
            // Count 99 plays one sound, 75, 50 and 25 play a lower repeated sound, and 0 plays a
            // third sound at full volume.
            switch(remainingLoadingTicks) {
                case 25:
                case 50:
                case 75:
                    field_70170_p.func_184148_a(null, func_226277_ct_(), func_226278_cu_() + 0.75, func_226281_cx_(), SoundEvents.field_187623_cM, SoundCategory.AMBIENT, 0.75F, 0.1F + (float) Math.random() * 0.2F);
                break;
                case 99:
                    field_70170_p.func_184148_a(null, func_226277_ct_(), func_226278_cu_() + 0.75, func_226281_cx_(), SoundEvents.field_187608_cH, SoundCategory.AMBIENT, 0.75F, 0.2F + (float) Math.random() * 0.1F);
                break;
                case 0:
                    field_70170_p.func_184148_a(null, func_226277_ct_(), func_226278_cu_() + 0.75, func_226281_cx_(), SoundEvents.field_187837_fU, SoundCategory.AMBIENT, 1F, 0.8F);
                break;
            }
        }
    }

    public Vector3d getProjectileSpawnPos(double distance) {
        // Finds the muzzle point: 1.2 above the position, then half the given distance along z,
        // rotated by pitch and then by yaw. The angles are negated in the same way as the facing
        // vector in tick.
        Vector3d spawnPos = func_213303_ch().func_178787_e(AdvancedMathHelper.Y_UNIT_VECTOR.func_186678_a(1.2D));
        spawnPos = spawnPos.func_178787_e(AdvancedMathHelper.Z_UNIT_VECTOR.func_186678_a(distance * 0.5D).func_178789_a(-AdvancedMathHelper.toRadians(field_70125_A)).func_178785_b(-AdvancedMathHelper.toRadians(field_70177_z)));
        return spawnPos;
    }

    @Override
    protected void func_184225_p(Entity entity) {
        super.func_184225_p(entity);
        // When the client has no riders left, it sends its velocity to the server, because rider
        // driving is applied only on the client.
        if(!func_184207_aI() && field_70170_p.field_72995_K)
            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new EntityVelocityMessage(this));
    }

    public boolean shouldRiderSit() {
        return false;
    }

    public Vector3d func_230268_c_(LivingEntity passenger) {
        // The dismount spot is the rider offset from getRelativeRiderPosition stretched by 1.4.
        return func_213303_ch().func_178787_e(getRelativeRiderPosition().func_186678_a(1.4D));
    }

    public void func_184232_k(Entity entity) {
        Vector3d riderPosition = func_213303_ch().func_178787_e(getRelativeRiderPosition());
        entity.func_70107_b(riderPosition.field_72450_a, riderPosition.field_72448_b, riderPosition.field_72449_c);
        // The rider's body yaw sits 35 degrees off the cannon at aim 0 and lines up with it at aim
        // 1.
        entity.func_181013_g(field_70177_z + 35F * (1F - getAimProgress()));
        if(entity instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) entity;
            // Sets the player's limb swing speed to the cannon's horizontal speed in one step (the
            // multiplier is 1), then advances the limb swing position by four times that speed.
            player.field_70721_aZ += ((new Vector3d(func_213322_ci().field_72450_a, 0D, func_213322_ci().field_72449_c).func_72433_c() - ((PlayerEntity) entity).field_70721_aZ) * 1D);
            ((PlayerEntity) entity).field_184619_aG += ((PlayerEntity) entity).field_70721_aZ * 4F;
        }
    }

    protected Vector3d getRelativeRiderPosition() {
        float yRotInRad = AdvancedMathHelper.toRadians(field_70177_z);
        double sin = MathHelper.func_76126_a(yRotInRad);
        double cos = MathHelper.func_76134_b(yRotInRad);
        Vector3d zVec = new Vector3d(-sin, 0d, cos).func_72432_b();
        Vector3d xVec = new Vector3d(cos, 0d, sin).func_72432_b();
        // At aim 0, the rider sits 1.1 behind and 0.65 to the side. At aim 1, the rider sits 1.6
        // behind, centred and 0.1 higher.
        return zVec.func_186678_a(-1.1D - 0.5D * getAimProgress()).func_178787_e(xVec.func_186678_a(0.65D * (1F - getAimProgress()))).func_72441_c(0F, getAimProgress() * 0.1D, 0F);
    }

    @Override
    public boolean func_241845_aY() {
        // Returning true makes other entities collide with the cannon as a solid body.
        return true;
    }

    public boolean func_241849_j(Entity entity) {
        // Collides with solid or pushable entities, except those riding the same vehicle.
        return (entity.func_241845_aY() || entity.func_70104_M()) && !func_184223_x(entity);
    }

    @Override
    protected boolean canRotateX() {
        // Pitch can change only while aiming.
        return getAimProgress() > 0;
    }

    @Override
    protected boolean canRotateY() {
        // Yaw can change only while not aiming, the opposite of canRotateX.
        return getAimProgress() == 0;
    }

    @Override
    protected ItemStack getDrop() {
        // Breaking the cannon and pick-block both give one mobile cannon item.
        return new ItemStack((IItemProvider) WOFInit.Item.MOBILE_CANNON.get());
    }

    @Override
    public ItemStack getPickedResult(RayTraceResult target) {
        return new ItemStack((IItemProvider) WOFInit.Item.MOBILE_CANNON.get());
    }

}
