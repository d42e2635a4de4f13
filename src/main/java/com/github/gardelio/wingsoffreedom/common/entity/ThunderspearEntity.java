/*
 * Drives a thrown explosive spear, from flight to sticking to priming and exploding. Each tick it
 * either flies under its own velocity, with gravity only after its propulsion ends, or follows
 * whatever it stuck in. Once primed it counts down 40 ticks and then explodes on the server.
 * Stuck, primed, propelled, stuck-offset and host-id state live in synced entity data so clients
 * can render it. Save and load, spawn packets and the synced-data callback keep the unsynced
 * fields and the cached host consistent.
 */
package com.github.gardelio.wingsoffreedom.common.entity;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.entity.base.BaseProjectileEntity;
import com.github.gardelio.lyonheart.common.entity.base.IFastEntity;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticlePatternMessage;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.DefaultTDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.item.DefaultTDMGHandleItem;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ITag;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.HandSide;
import net.minecraft.util.IndirectEntityDamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class ThunderspearEntity extends BaseProjectileEntity implements IFastEntity {
    /**
     * Tag of blocks the spear may smash through when it hits them fast enough; looked up on each
     * block hit.
     */
    private static final ResourceLocation BY_THUNDERPSEAR_BREAKABLE_LOCATION = new ResourceLocation("wingsoffreedom", "by_thunderspear_breakable");
    /**
     * Synced state: stuck flag, offset from the host (stored in the host's body frame), host
     * entity id (0 means none), primed flag and propelled flag.
     */
    private static final DataParameter<Boolean> IS_STUCK = EntityDataManager.func_187226_a(ThunderspearEntity.class, DataSerializers.field_187198_h);
    private static final DataParameter<Vector3d> STUCK_VEC = EntityDataManager.func_187226_a(ThunderspearEntity.class, LyonheartInit.DataParameter.VECTOR_3D);
    private static final DataParameter<Integer> ENTITY_STUCK_IN = EntityDataManager.func_187226_a(ThunderspearEntity.class, DataSerializers.field_187192_b);
    private static final DataParameter<Boolean> IS_PRIMED = EntityDataManager.func_187226_a(ThunderspearEntity.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> IS_PROPELLED = EntityDataManager.func_187226_a(ThunderspearEntity.class, DataSerializers.field_187198_h);

    /**
     * Divisor for the prime progress; it matches the countdown's starting value below.
     */
    private static final int TOTAL_TICKS_UNTIL_EXPLOSION = 40;

    /**
     * Countdown before the spear explodes, plus its previous value so clients can interpolate
     * between ticks.
     */
    private int prevTicksUntilExplosion;
    private int ticksUntilExplosion = 40;
    /**
     * The host's UUID is kept only after a load, until the host can be resolved; after that the
     * cached entity is used.
     */
    private UUID entityStuckInUUID;
    private Entity cachedEntityStuckIn;
    /**
     * The block the spear is stuck in and its state at that moment; any later change to that state
     * frees the spear.
     */
    private BlockPos stuckBlockPos;
    private BlockState lastBlockState;

    private HandSide handShotFrom;

    private boolean isDistanceBased = false;

    /**
     * Ticks left before a spear that is not distance based primes itself, read from server config
     * when the object is built.
     */
    private int primeDelay = WOFConfigHandler.SERVER.THUNDERSPEAR_PRIME_DELAY.get();

    public ThunderspearEntity(final EntityType<? extends BaseProjectileEntity> entityType, final World world) {
        super(entityType, world);
        this.field_70158_ak = true;
    }

    /**
     * Used when a shooter fires the spear; the hand side later selects which side of the player
     * the wire attaches to.
     */
    public ThunderspearEntity(final Entity owner, boolean isDistanceBased, HandSide handShotFrom) {
        super(WOFInit.EntityType.THUNDERSPEAR.get(), owner);
        this.isDistanceBased = isDistanceBased;
        this.handShotFrom = handShotFrom;
        this.field_70158_ak = true;
    }

    @Override
    public void func_70071_h_() {
        if (!this.field_70170_p.field_72995_K) {
            this.func_70052_a(6, this.func_225510_bt_());

            // ticksTillDeath is decremented before the check, so the spear is removed exactly when
            // it reaches 0; values already below 0 never remove it here.
            if (--this.ticksTillDeath == 0) this.func_70106_y();
        }

        else {
            // Kept before the countdown decrements at the end of the tick, so the pair spans
            // exactly one tick for interpolation.
            this.prevTicksUntilExplosion = this.ticksUntilExplosion;

            // Smoke trail behind the spear while it is propelled
            if (this.isPropelled()) {
                // Particles start one block behind the spear's vertical middle and spread in a
                // cone pointing backwards along its flight.
                Vector3d reversedVelVec = this.func_213322_ci().func_72432_b().func_186678_a(-1);
                Vector3d spawnPos = this.func_213303_ch().func_72441_c(0, this.func_213302_cg() / 2, 0).func_178787_e(reversedVelVec.func_186678_a(1));
                new SpawnParticlePatternMessage.ConePattern(LyonheartInit.ParticleType.WHITE_SMOKE.get(), spawnPos, reversedVelVec, 0.4f, 0.2f, 25).spawnParticles(this.field_70170_p);
            }

            // Client only: plays the charge sound once, when the countdown reaches 24 (16 ticks
            // after priming), and only if the local player is within 32 blocks, since 1024 is 32
            // squared.
            if (this.isPrimed() && this.ticksUntilExplosion == 24 && func_70068_e(Lyonheart.LYONHEART_PROXY.getClientPlayer()) <= 1024)
                this.field_70170_p.func_184134_a(this.field_70169_q, this.field_70167_r, this.field_70166_s, WOFInit.SoundEvent.THUNDERSPEAR_CHARGE.get(), SoundCategory.MASTER, 4.0f, 0.9f + (float) Math.random() * 0.2f, false);
        }

        this.func_70030_z();

        // Evaluated until it first returns true, then latched.
        if (!this.leftOwner) this.leftOwner = this.checkLeftOwner();

        if (!this.isStuck()) {
            // Gravity is applied only after propulsion ends, which happens when the spear sticks.
            this.func_213317_d(this.func_213322_ci().func_72441_c(0, this.isPropelled() ? 0 : this.fallAcceleration, 0));

            this.updateRotation();
            // The hit check runs before the move, so a hit that sticks the spear zeroes its
            // velocity and the move below leaves it where the hit placed it.
            this.checkForHit();

            Vector3d newPos = this.func_213303_ch().func_178787_e(this.func_213322_ci());
            this.func_70107_b(newPos.field_72450_a, newPos.field_72448_b, newPos.field_72449_c);
        }

        // Unstick when the block changed or the entity it is stuck in died
        else if (!this.field_70170_p.field_72995_K && (this.stuckBlockPos != null && this.field_70170_p.func_180495_p(this.stuckBlockPos) != this.lastBlockState || this.getEntityStuckIn() != null && !this.getEntityStuckIn().func_70089_S())) {
            // Clearing the id to 0 makes getEntityStuckIn return null. Zeroing motion lets the
            // freed spear start falling from rest next tick.
            this.stuckBlockPos = null;
            this.lastBlockState = null;
            this.entityStuckInUUID = null;
            this.cachedEntityStuckIn = null;
            this.func_213317_d(Vector3d.field_186680_a);
            this.field_70180_af.func_187227_b(IS_STUCK, false);
            this.field_70180_af.func_187227_b(ENTITY_STUCK_IN, 0);
        }

        else if (this.getEntityStuckIn() != null) {
            // This follows the host's previous-tick position plus the offset, rotated back by the
            // host's body yaw. The velocity term is normally zero here, because sticking resets motion.
            Vector3d stuckVec = this.getEntityStuckIn() instanceof LivingEntity ? this.getStuckVec().func_178785_b(-AdvancedMathHelper.toRadians(((LivingEntity) this.getEntityStuckIn()).field_70761_aq)) : this.getStuckVec();
            // Adding the host's previous-tick position keeps the spear in step with the host as it
            // is rendered.
            this.func_70107_b(this.getEntityStuckIn().field_70169_q + stuckVec.field_72450_a + this.func_213322_ci().field_72450_a,
                    this.getEntityStuckIn().field_70167_r + stuckVec.field_72448_b + this.func_213322_ci().field_72448_b,
                    this.getEntityStuckIn().field_70166_s + stuckVec.field_72449_c + this.func_213322_ci().field_72449_c);
        }

        if (!this.field_70170_p.field_72995_K && !this.isPrimed()) {
            if (this.isDistanceBased) {
                Entity owner = this.getOwner();
                // Missing, dead, non-living or spectating owners prime the spear at once.
                boolean isPrimed = !(owner instanceof LivingEntity) || !owner.func_70089_S() || owner.func_175149_v();

                if (!isPrimed) {
                    ItemStack stackInHand = ((LivingEntity) owner).func_184586_b(EntityHelper.getHand(this.getHandShotFrom(), (LivingEntity) owner));
                    Optional<DefaultTDMGCapabilityHandler.DefaultTDMGCap> optional = DefaultTDMGCapabilityHandler.getDefaultTDMGCap((LivingEntity) owner);

                    // Also primes if the owner's hand no longer holds an empty handle, or the
                    // owner lacks the capability or has not activated thunderspears.
                    isPrimed = stackInHand.func_77973_b() != WOFInit.Item.TDMG_HANDLE.get() || DefaultTDMGHandleItem.getHandleState(stackInHand) != DefaultTDMGHandleItem.HandleState.EMPTY || !optional.isPresent() || !optional.get().areThunderspearsActivated();
                }

                // Prime once the wire between spear and owner exceeds the configured distance
                if (!isPrimed) {
                    // When stuck in an entity, the wire end is measured from the host's position
                    // plus the stored offset, rotated into world space by the host's body yaw.
                    Entity entityStuckIn = this.isStuck() ? this.getEntityStuckIn() : null;
                    Vector3d thunderSpearWirePos = this.func_213303_ch();
                    float entityStuckInYRot = 0;

                    if (entityStuckIn != null) {
                        thunderSpearWirePos = entityStuckIn.func_213303_ch();

                        if (entityStuckIn instanceof LivingEntity) entityStuckInYRot = -AdvancedMathHelper.toRadians(((LivingEntity) entityStuckIn).field_70761_aq);
                    }

                    thunderSpearWirePos = thunderSpearWirePos.func_178787_e(this.getRelWirePos(1).func_178787_e(entityStuckIn != null ? this.getStuckVec() : Vector3d.field_186680_a).func_178785_b(entityStuckInYRot));
                    // Compares squared lengths to avoid a square root. With a prime distance of 10
                    // the limit is 100, so a gap of (6, 8, 0), squared length 100, does not prime
                    // yet.
                    isPrimed = thunderSpearWirePos.func_178788_d(owner.func_213303_ch().func_178787_e(this.getRelOwnerWirePos(owner, 1))).func_189985_c() > WOFConfigHandler.SERVER.THUNDERSPEAR_PRIME_DISTANCE.get() * WOFConfigHandler.SERVER.THUNDERSPEAR_PRIME_DISTANCE.get();
                }

                if (isPrimed) {
                    this.field_70180_af.func_187227_b(IS_PRIMED, true);
                    // The prime sound plays only on the tick when priming happens, because this
                    // block is skipped once IS_PRIMED is set.
                    this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), WOFInit.SoundEvent.THUNDERSPEAR_PRIME.get(), SoundCategory.MASTER, 4.0f, 1.0f);
                }
            }

            else if (--this.primeDelay <= 0) this.field_70180_af.func_187227_b(IS_PRIMED, true);
        }

        // Runs on both sides because IS_PRIMED is synced. The clamp keeps the counter at 0, and
        // explode does nothing on the client.
        if (this.field_70180_af.func_187225_a(IS_PRIMED)) if ((this.ticksUntilExplosion = Math.max(this.ticksUntilExplosion - 1, 0)) <= 0) this.explode();
    }

    @Override
    protected void onEntityHit(EntityRayTraceResult rayTraceResult) {
        // Only living entities stop the spear; any other entity hit is ignored here.
        if (rayTraceResult.func_216348_a() instanceof LivingEntity) {
            if (!this.field_70170_p.field_72995_K) {
                Entity owner = this.getOwner();

                this.func_213317_d(Vector3d.field_186680_a);
                this.field_70180_af.func_187227_b(IS_STUCK, true);
                // Setting the id triggers the data callback, which clears the cached host, so the
                // lookup below resolves the newly hit entity.
                this.field_70180_af.func_187227_b(ENTITY_STUCK_IN, rayTraceResult.func_216348_a().func_145782_y());
                rayTraceResult.func_216348_a().func_70097_a((new IndirectEntityDamageSource("thunderspear_hit", this, owner != null ? owner : this)).func_76349_b(), 6);

                // Clamp the spear onto the hit entity's bounding box and store its offset relative to the body rotation
                if (this.getEntityStuckIn() != null) {
                    // Clamps the spear into the host's box around its previous position. A host at
                    // x 10 with width 0.6 gives x within 9.7 to 10.3, so a spear at 10.8 moves to
                    // 10.3.
                    float halfWidth = this.cachedEntityStuckIn.func_213311_cf() / 2;
                    float stuckX = (float) MathHelper.func_151237_a(this.field_70169_q, this.cachedEntityStuckIn.field_70169_q - halfWidth, this.cachedEntityStuckIn.field_70169_q + halfWidth);
                    float stuckY = (float) MathHelper.func_151237_a(this.field_70167_r, this.cachedEntityStuckIn.field_70167_r, this.cachedEntityStuckIn.field_70167_r + this.cachedEntityStuckIn.func_213302_cg());
                    float stuckZ = (float) MathHelper.func_151237_a(this.field_70166_s, this.cachedEntityStuckIn.field_70166_s - halfWidth, this.cachedEntityStuckIn.field_70166_s + halfWidth);
                    this.func_70107_b(stuckX, stuckY, stuckZ);
                    // The offset is rotated by the host's body yaw here and by the negative yaw
                    // each tick, so it turns with the host's body.
                    this.field_70180_af.func_187227_b(STUCK_VEC, this.func_213303_ch().func_178788_d(this.cachedEntityStuckIn.func_213303_ch()).func_178785_b(AdvancedMathHelper.toRadians(((LivingEntity) rayTraceResult.func_216348_a()).field_70761_aq)));
                    this.field_70180_af.func_187227_b(IS_PROPELLED, false);
                }
            }

            // Runs on both sides, turning the spear's yaw into an angle relative to the host's
            // body yaw.
            this.field_70177_z = (this.field_70177_z - ((LivingEntity) rayTraceResult.func_216348_a()).field_70761_aq) % 360;
        }
    }

    @Override
    protected void onBlockHit(BlockRayTraceResult rayTraceResult) {
        if (!this.field_70170_p.field_72995_K) {
            ITag<Block> BY_THUNDERSPEAR_BREAKABLE = BlockTags.func_199896_a().func_199910_a(BY_THUNDERPSEAR_BREAKABLE_LOCATION);

            // Smashing needs the config switch, a resolved tag, speed above 1 block per tick
            // (squared speed above 1) and the hit block being in the tag.
            if (WOFConfigHandler.SERVER.CAN_PROJECTILES_BREAK_GLASS.get() && BY_THUNDERSPEAR_BREAKABLE != null && this.func_213322_ci().func_189985_c() > 1 && this.field_70170_p.func_180495_p(rayTraceResult.func_216350_a()).func_235714_a_(BY_THUNDERSPEAR_BREAKABLE)) {
                // The block is destroyed without drops; the spear then slows to 75% and checks
                // again, so it can pass through several blocks in one tick.
                this.field_70170_p.func_175655_b(rayTraceResult.func_216350_a(), false);
                this.func_213317_d(this.func_213322_ci().func_186678_a(0.75));
                this.checkForHit();
            }

            else {
                // Backs off 0.05 along the flight direction so the spear rests just outside the
                // hit face.
                Vector3d hitPos = rayTraceResult.func_216347_e().func_178788_d(this.func_213322_ci().func_72432_b().func_186678_a(0.05));
                this.func_70107_b(hitPos.field_72450_a, hitPos.field_72448_b, hitPos.field_72449_c);
                this.func_213317_d(Vector3d.field_186680_a);
                this.field_70180_af.func_187227_b(IS_STUCK, true);
                this.field_70180_af.func_187227_b(IS_PROPELLED, false);

                this.stuckBlockPos = rayTraceResult.func_216350_a();
                // Snapshot compared by identity each tick in the tick method; any different state
                // unsticks the spear.
                this.lastBlockState = this.field_70170_p.func_180495_p(this.stuckBlockPos);
            }
        }
    }

    protected void explode() {
        if (!this.field_70170_p.field_72995_K) {
            Entity owner = this.getOwner();
            // Attributes the blast to the owner when one exists, otherwise uses an unowned
            // explosion source.
            DamageSource damageSource = owner != null ? new EntityDamageSource("explosion.player", owner).func_76351_m().func_94540_d() : new DamageSource("explosion").func_76351_m().func_94540_d();

            // The spear is removed before the blast is created, so it is already removed when the
            // explosion runs.
            this.func_70106_y();

            // Centred at the previous-tick position at half height; power, fire and block breaking
            // all come from server config.
            this.field_70170_p.func_230546_a_(this, damageSource, null, this.field_70169_q, this.field_70167_r + this.func_213302_cg() / 2, this.field_70166_s, WOFConfigHandler.SERVER.THUNDERSPEAR_DAMAGE.get().floatValue(), WOFConfigHandler.SERVER.SHOULD_EXPLOSIVE_PROJECTILES_SPAWN_FIRE.get(), WOFConfigHandler.SERVER.THUNDERSPEAR_BLOCK_DAMAGE.get() ? Explosion.Mode.BREAK : Explosion.Mode.NONE);
        }
    }

    /**
     * Wire attachment point relative to the spear: 0.11 up plus 5/8 back along its axis, turned by
     * the interpolated pitch and yaw; partialTick 1 uses the current rotation.
     */
    public Vector3d getRelWirePos(float partialTick) {
        float interpolatedYRot = -AdvancedMathHelper.rotLerp(partialTick, this.field_70126_B, this.field_70177_z);
        float interpolatedXRot = -AdvancedMathHelper.rotLerp(partialTick, this.field_70127_C, this.field_70125_A);
        return new Vector3d(0, 0.11, 0).func_178787_e(new Vector3d(0, 0, -5 / 8F).func_178789_a(AdvancedMathHelper.toRadians(interpolatedXRot)).func_178785_b(AdvancedMathHelper.toRadians(interpolatedYRot)));
    }

    public Vector3d getRelOwnerWirePos(Entity owner, float partialTick) {
        // For players only: 3/8 to the side (negative for the right hand, positive otherwise), 3/4
        // up and 0.2 along z, or 1/2 up and 0 when crouching, turned by the interpolated body yaw.
        // Other owners give a zero offset.
        return owner instanceof PlayerEntity ? new Vector3d((this.getHandShotFrom() == HandSide.RIGHT ? -1 : 1) * 3 / 8F, owner.func_213453_ef() ? 1 / 2F : 3 / 4F, owner.func_213453_ef() ? 0 : 0.2).func_178785_b(AdvancedMathHelper.toRadians(-AdvancedMathHelper.rotLerp(partialTick, ((PlayerEntity) owner).field_70760_ar, ((PlayerEntity) owner).field_70761_aq))) : Vector3d.field_186680_a;
    }

    @Override
    protected void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);

        this.field_70180_af.func_187227_b(IS_STUCK, nbt.func_74767_n("IsStuck"));
        // Host data is read only for a stuck spear with a saved offset; an entity UUID takes
        // precedence over a block position.
        if (this.isStuck() && nbt.func_74764_b("StuckVec")) {
            CompoundNBT stuckVecNBT = nbt.func_74775_l("StuckVec");
            this.field_70180_af.func_187227_b(STUCK_VEC, new Vector3d(stuckVecNBT.func_74769_h("X"), stuckVecNBT.func_74769_h("Y"), stuckVecNBT.func_74769_h("Z")));

            if (nbt.func_74764_b("EntityStuckIn")) this.entityStuckInUUID = nbt.func_186857_a("EntityStuckIn");
            else if (nbt.func_74764_b("StuckBlockPos")) {
                this.stuckBlockPos = NBTUtil.func_186861_c(nbt.func_74775_l("StuckBlockPos"));
                this.lastBlockState = NBTUtil.func_190008_d(nbt.func_74775_l("StuckBlockState"));
            }
        }

        this.field_70180_af.func_187227_b(IS_PROPELLED, nbt.func_74767_n("IsPropelled"));
        this.field_70180_af.func_187227_b(IS_PRIMED, nbt.func_74767_n("IsPrimed"));
        // Missing keys read as 0 or false, so a tag without these fields loads with a zero
        // countdown and prime delay.
        this.ticksUntilExplosion = nbt.func_74762_e("TickUntilExplosion");
        this.isDistanceBased = nbt.func_74767_n("IsDistanceBased");
        // The key is absent when no hand was saved, which restores null.
        this.handShotFrom = nbt.func_74764_b("WasShotFromRightHand") ? nbt.func_74767_n("WasShotFromRightHand") ? HandSide.RIGHT : HandSide.LEFT : null;
        this.primeDelay = nbt.func_74762_e("PrimeDelay");
    }

    @Override
    protected void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);

        nbt.func_74757_a("IsStuck", this.isStuck());

        // The offset is always written, even when the spear is not stuck.
        Vector3d stuckVec = this.getStuckVec();
        CompoundNBT stuckVecNBT = new CompoundNBT();
        stuckVecNBT.func_74780_a("X", stuckVec.field_72450_a);
        stuckVecNBT.func_74780_a("Y", stuckVec.field_72448_b);
        stuckVecNBT.func_74780_a("Z", stuckVec.field_72449_c);
        nbt.func_218657_a("StuckVec", stuckVecNBT);

        Entity entityStuckIn = this.getEntityStuckIn();
        // A resolved host is stored by UUID, since entity ids do not survive a reload; otherwise
        // the block position and state are stored.
        if (entityStuckIn != null) nbt.func_186854_a("EntityStuckIn", entityStuckIn.func_110124_au());
        else if (this.stuckBlockPos != null) {
            nbt.func_218657_a("StuckBlockPos", NBTUtil.func_186859_a(this.stuckBlockPos));
            nbt.func_218657_a("StuckBlockState", NBTUtil.func_190009_a(this.lastBlockState));
        }

        nbt.func_74757_a("IsPropelled", this.isPropelled());
        nbt.func_74757_a("IsPrimed", this.isPrimed());
        nbt.func_74768_a("TickUntilExplosion", this.ticksUntilExplosion);
        nbt.func_74757_a("IsDistanceBased", this.isDistanceBased);
        nbt.func_74768_a("PrimeDelay", this.primeDelay);
        if (this.handShotFrom != null) nbt.func_74757_a("WasShotFromRightHand", this.handShotFrom == HandSide.RIGHT);
    }

    @Override
    public void func_184206_a(DataParameter<?> dataParameter) {
        super.func_184206_a(dataParameter);

        // A new host id invalidates the cache, so the next getEntityStuckIn resolves it again;
        // becoming stuck also stops motion on the receiving side.
        if (dataParameter == ENTITY_STUCK_IN) this.cachedEntityStuckIn = null;
        else if (dataParameter == IS_STUCK && this.field_70180_af.func_187225_a(IS_STUCK)) this.func_213317_d(Vector3d.field_186680_a);
    }

    @Override
    public void writeSpawnData(PacketBuffer buffer) {
        super.writeSpawnData(buffer);

        // Sent once when the entity spawns on a client; readSpawnData must read these in the same
        // order.
        buffer.writeInt(this.ticksUntilExplosion);
        buffer.writeBoolean(this.isDistanceBased);
        buffer.writeBoolean(this.handShotFrom != null);
        if (this.handShotFrom != null) buffer.writeBoolean(this.handShotFrom == HandSide.RIGHT);
    }

    @Override
    public void readSpawnData(PacketBuffer buffer) {
        super.readSpawnData(buffer);

        // Setting both counters keeps the first interpolated frame from jumping.
        this.prevTicksUntilExplosion = this.ticksUntilExplosion = buffer.readInt();
        this.isDistanceBased = buffer.readBoolean();
        this.handShotFrom = buffer.readBoolean() ? buffer.readBoolean() ? HandSide.RIGHT : HandSide.LEFT : null;
    }

    @Override
    protected void func_70088_a() {
        this.field_70180_af.func_187214_a(IS_STUCK, false);
        this.field_70180_af.func_187214_a(STUCK_VEC, Vector3d.field_186680_a);
        this.field_70180_af.func_187214_a(ENTITY_STUCK_IN, 0);
        this.field_70180_af.func_187214_a(IS_PRIMED, false);
        // Spears start propelled: no gravity and a smoke trail until they stick.
        this.field_70180_af.func_187214_a(IS_PROPELLED, true);
    }

    public boolean isStuck() {
        return this.field_70180_af.func_187225_a(IS_STUCK);
    }

    public Vector3d getStuckVec() {
        return this.field_70180_af.func_187225_a(STUCK_VEC);
    }

    @Nullable
    public Entity getEntityStuckIn() {
        // Resolves the host at most once until the callback clears the cache.
        if (this.cachedEntityStuckIn == null) {
            Entity entity;

            // After loading from NBT only the UUID is known; resolve it on the server and sync the entity id
            if (this.entityStuckInUUID != null && this.field_70170_p instanceof ServerWorld) {
                entity = ((ServerWorld) this.field_70170_p).func_217461_a(this.entityStuckInUUID);
                // Syncing the id fires the callback and clears the cache; the assignment below
                // runs afterwards, so the resolved entity stays cached.
                if (entity != null) this.field_70180_af.func_187227_b(ENTITY_STUCK_IN, entity.func_145782_y());
            } else {
                int entityId = this.field_70180_af.func_187225_a(ENTITY_STUCK_IN);
                // Id 0 means no host and skips the world lookup.
                entity = entityId != 0 ? this.field_70170_p.func_73045_a(entityId) : null;
            }

            return this.cachedEntityStuckIn = entity;
        }

        else return this.cachedEntityStuckIn;
    }

    public boolean isPrimed() {
        return this.field_70180_af.func_187225_a(IS_PRIMED);
    }

    public boolean isPropelled() {
        return this.field_70180_af.func_187225_a(IS_PROPELLED);
    }

    public float getPrimeProgress(float partialTick) {
        // Remaining fraction of the countdown, from 1 down to 0. With previous 20, current 19 and
        // partialTick 0.5, this gives 19.5 / 40 = 0.4875.
        return MathHelper.func_219799_g(partialTick, this.prevTicksUntilExplosion, this.ticksUntilExplosion) / TOTAL_TICKS_UNTIL_EXPLOSION;
    }

    public boolean isDistanceBased() {
        return this.isDistanceBased;
    }

    @Nullable public HandSide getHandShotFrom() {return this.handShotFrom;}
}
