// Replacement for the lyonheart library's BaseProjectileEntity, written from its callers.
package com.github.gardelio.lyonheart.common.entity.base;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.LevelEventMessage;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * A projectile: flies by its motion, falls by fallAcceleration per tick, ray-traces each tick's path
 * against blocks and entities (onBlockHit/onEntityHit) and is removed when ticksTillDeath runs out.
 * The owner travels to clients in the spawn data.
 */
public abstract class BaseProjectileEntity extends Entity {
    private static final Random RANDOM = new Random();

    // Added to motion.y every tick (a thrown item falls by 0.03).
    protected double fallAcceleration = -0.03D;
    // Remaining lifetime in ticks; the entity is removed when it reaches 0.
    protected int ticksTillDeath = 1200;
    // Set once the projectile no longer touches its owner, who can be hit from then on.
    protected boolean leftOwner;

    // The owner's entity id, synced so that clients know the owner too. Defined in the constructor,
    // because subclasses define their own data without calling super.
    private static final DataParameter<Integer> OWNER_ID = EntityDataManager.func_187226_a(BaseProjectileEntity.class, DataSerializers.field_187192_b);

    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;

    public BaseProjectileEntity(EntityType<? extends BaseProjectileEntity> type, World world) {
        super(type, world);
        field_70180_af.func_187214_a(OWNER_ID, 0);
    }

    // Starts at the owner's eyes.
    public BaseProjectileEntity(EntityType<? extends BaseProjectileEntity> type, Entity owner) {
        this(type, owner.field_70170_p);
        setOwner(owner);
        func_70107_b(owner.func_226277_ct_(), owner.func_226280_cw_() - 0.1D, owner.func_226281_cx_());
    }

    public void setOwner(@Nullable Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.func_110124_au();
        field_70180_af.func_187227_b(OWNER_ID, owner == null ? 0 : owner.func_145782_y());
    }

    @Nullable
    public Entity getOwner() {
        if (cachedOwner != null && !cachedOwner.field_70128_L && cachedOwner.func_145782_y() == field_70180_af.func_187225_a(OWNER_ID)) {
            return cachedOwner;
        }
        if (ownerUUID != null && field_70170_p instanceof ServerWorld) {
            cachedOwner = ((ServerWorld) field_70170_p).func_217461_a(ownerUUID);
            if (cachedOwner != null) {
                field_70180_af.func_187227_b(OWNER_ID, cachedOwner.func_145782_y());
            }
        } else if (field_70180_af.func_187225_a(OWNER_ID) != 0) {
            cachedOwner = field_70170_p.func_73045_a(field_70180_af.func_187225_a(OWNER_ID));
        }
        return cachedOwner;
    }

    public void setMaxLifetime(int ticks) {
        this.ticksTillDeath = ticks;
    }

    // Aims along the shooter's look direction. The position is left as it is.
    public void shoot(Entity shooter, double velocity, float inaccuracy) {
        float xRot = shooter.field_70125_A * ((float) Math.PI / 180F);
        float yRot = shooter.field_70177_z * ((float) Math.PI / 180F);
        Vector3d direction = new Vector3d(-MathHelper.func_76126_a(yRot) * MathHelper.func_76134_b(xRot), -MathHelper.func_76126_a(xRot), MathHelper.func_76134_b(yRot) * MathHelper.func_76134_b(xRot));
        shoot(direction, velocity, inaccuracy);
    }

    public void shoot(Vector3d direction, double velocity, float inaccuracy) {
        Vector3d motion = direction.func_72432_b().func_72441_c(RANDOM.nextGaussian() * 0.0075D * inaccuracy, RANDOM.nextGaussian() * 0.0075D * inaccuracy, RANDOM.nextGaussian() * 0.0075D * inaccuracy).func_186678_a(velocity);
        func_213317_d(motion);
        updateRotation();
        field_70127_C = field_70125_A;
        field_70126_B = field_70177_z;
    }

    @Override
    public void func_70071_h_() {
        if (!field_70170_p.field_72995_K) {
            func_70052_a(6, func_225510_bt_());
            if (--ticksTillDeath == 0) {
                func_70106_y();
            }
        }
        func_70030_z();
        if (!leftOwner) {
            leftOwner = checkLeftOwner();
        }
        func_213317_d(func_213322_ci().func_72441_c(0, fallAcceleration, 0));
        updateRotation();
        checkForHit();
        if (field_70128_L) {
            return;
        }
        Vector3d motion = func_213322_ci();
        Vector3d newPos = func_213303_ch().func_178787_e(motion);
        func_70107_b(newPos.field_72450_a, newPos.field_72448_b, newPos.field_72449_c);
        // Resting on a block: falling, and a block collision box just below.
        func_230245_c_(motion.field_72448_b <= 0 && !field_70170_p.func_226665_a__(this, func_174813_aQ().func_72317_d(0, -0.05D, 0)));
    }

    // Ray-traces this tick's motion; the nearest entity before the first block is hit, else the block.
    protected void checkForHit() {
        if (field_70128_L) {
            return;
        }
        Vector3d start = func_213303_ch();
        Vector3d end = start.func_178787_e(func_213322_ci());
        BlockRayTraceResult blockHit = field_70170_p.func_217299_a(new RayTraceContext(start, end, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, this));
        if (blockHit.func_216346_c() != RayTraceResult.Type.MISS) {
            end = blockHit.func_216347_e();
        }
        EntityRayTraceResult entityHit = findEntityHit(start, end);
        if (entityHit != null) {
            onEntityHit(entityHit);
        } else if (blockHit.func_216346_c() != RayTraceResult.Type.MISS) {
            onBlockHit(blockHit);
        }
    }

    @Nullable
    private EntityRayTraceResult findEntityHit(Vector3d start, Vector3d end) {
        AxisAlignedBB searchBox = func_174813_aQ().func_216361_a(end.func_178788_d(start)).func_186662_g(1.0D);
        List<Entity> candidates = field_70170_p.func_175674_a(this, searchBox, this::canHitEntity);
        Entity nearest = null;
        Vector3d nearestHit = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Entity entity : candidates) {
            Optional<Vector3d> hit = entity.func_174813_aQ().func_186662_g(0.3D).func_216365_b(start, end);
            if (hit.isPresent()) {
                double distance = start.func_72436_e(hit.get());
                if (distance < nearestDistance) {
                    nearest = entity;
                    nearestHit = hit.get();
                    nearestDistance = distance;
                }
            }
        }
        return nearest == null ? null : new EntityRayTraceResult(nearest, nearestHit);
    }

    protected boolean canHitEntity(Entity entity) {
        if (entity.func_175149_v() || !entity.func_70089_S() || !entity.func_70067_L()) {
            return false;
        }
        Entity owner = getOwner();
        return leftOwner || owner == null || entity.func_184208_bv() != owner.func_184208_bv();
    }

    // True once no entity of the owner's vehicle stack touches the path any more.
    protected boolean checkLeftOwner() {
        Entity owner = getOwner();
        if (owner == null) {
            return true;
        }
        Entity ownerRoot = owner.func_184208_bv();
        for (Entity entity : field_70170_p.func_175674_a(this, func_174813_aQ().func_216361_a(func_213322_ci()).func_186662_g(1.0D), e -> !e.func_175149_v())) {
            if (entity.func_184208_bv() == ownerRoot) {
                return false;
            }
        }
        return true;
    }

    // Pitch and yaw from the motion.
    protected void updateRotation() {
        Vector3d motion = func_213322_ci();
        if (motion.func_189985_c() > 1.0E-7D) {
            double horizontal = Math.sqrt(motion.field_72450_a * motion.field_72450_a + motion.field_72449_c * motion.field_72449_c);
            field_70125_A = (float) -Math.toDegrees(MathHelper.func_181159_b(motion.field_72448_b, horizontal));
            field_70177_z = (float) -Math.toDegrees(MathHelper.func_181159_b(motion.field_72450_a, motion.field_72449_c));
        }
    }

    protected abstract void onBlockHit(BlockRayTraceResult rayTraceResult);

    protected abstract void onEntityHit(EntityRayTraceResult rayTraceResult);

    // Fragments of the hit block (the block's break effect, level event 2001), sent to the clients near it.
    protected void spawnHitParticle(BlockRayTraceResult rayTraceResult) {
        if (field_70170_p.field_72995_K) {
            return;
        }
        BlockPos pos = rayTraceResult.func_216350_a();
        BlockState state = field_70170_p.func_180495_p(pos);
        if (state.func_196958_f()) {
            return;
        }
        LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> field_70170_p.func_175726_f(pos)), new LevelEventMessage(2001, pos, Block.func_196246_j(state)));
    }

    // The hit block's own hit sound.
    protected void playBlockHitSound(BlockRayTraceResult rayTraceResult) {
        BlockState state = field_70170_p.func_180495_p(rayTraceResult.func_216350_a());
        if (state.func_196958_f()) {
            return;
        }
        Vector3d pos = rayTraceResult.func_216347_e();
        field_70170_p.func_184148_a(null, pos.field_72450_a, pos.field_72448_b, pos.field_72449_c, state.func_215695_r().func_185846_f(), SoundCategory.BLOCKS, 1.0F, 1.2F / (RANDOM.nextFloat() * 0.2F + 0.9F));
    }

    @Override
    protected void func_213281_b(CompoundNBT nbt) {
        if (ownerUUID != null) {
            nbt.func_186854_a("Owner", ownerUUID);
        }
        nbt.func_74768_a("TicksTillDeath", ticksTillDeath);
        nbt.func_74757_a("LeftOwner", leftOwner);
    }

    @Override
    protected void func_70037_a(CompoundNBT nbt) {
        if (nbt.func_186855_b("Owner")) {
            ownerUUID = nbt.func_186857_a("Owner");
            cachedOwner = null;
        }
        if (nbt.func_74764_b("TicksTillDeath")) {
            ticksTillDeath = nbt.func_74762_e("TicksTillDeath");
        }
        leftOwner = nbt.func_74767_n("LeftOwner");
    }

    // Client copy: owner id, motion, rotation and lifetime.
    public void writeSpawnData(PacketBuffer buffer) {
        Entity owner = getOwner();
        buffer.writeInt(owner == null ? 0 : owner.func_145782_y());
        Vector3d motion = func_213322_ci();
        buffer.writeDouble(motion.field_72450_a);
        buffer.writeDouble(motion.field_72448_b);
        buffer.writeDouble(motion.field_72449_c);
        buffer.writeFloat(field_70125_A);
        buffer.writeFloat(field_70177_z);
        buffer.writeInt(ticksTillDeath);
        buffer.writeBoolean(leftOwner);
    }

    public void readSpawnData(PacketBuffer buffer) {
        field_70180_af.func_187227_b(OWNER_ID, buffer.readInt());
        cachedOwner = null;
        func_213317_d(new Vector3d(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()));
        field_70125_A = field_70127_C = buffer.readFloat();
        field_70177_z = field_70126_B = buffer.readFloat();
        ticksTillDeath = buffer.readInt();
        leftOwner = buffer.readBoolean();
    }
}
