/*
 * A hook projectile, fired by an owner for one hand side, that each tick either flies along its
 * motion, is pulled back toward the owner, or stays fixed where it struck a block or a living
 * entity. The stuck flag, stuck offset, stuck entity id, returning flag and velocity flag are
 * synced data parameters registered in func_70088_a. The block position, block state, entity UUID
 * and hand side are plain fields kept through NBT. The hit handlers set the stuck state and call
 * onHit, which sends a SetWireLengthMessage to the owning player. The hook removes itself when its
 * timer runs out, when its owner is gone or no longer holds it for that hand, or when its block
 * changes or its entity dies.
 */
package com.github.gardelio.wingsoffreedom.common.entity;

import com.github.gardelio.lyonheart.common.LyonheartInit;
import com.github.gardelio.lyonheart.common.entity.base.BaseProjectileEntity;
import com.github.gardelio.lyonheart.common.entity.base.IFastEntity;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.helper.EntityHelper;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatsEnum;
import com.github.gardelio.wingsoffreedom.common.message.SetWireLengthMessage;
import com.github.gardelio.wingsoffreedom.common.message.WOFMessageHandler;

import java.util.UUID;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.HandSide;
import net.minecraft.util.IndirectEntityDamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.PacketDistributor;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TDMGHookEntity extends BaseProjectileEntity implements IFastEntity {
	private static final DataParameter<Boolean> IS_STUCK = EntityDataManager.func_187226_a(TDMGHookEntity.class, DataSerializers.field_187198_h);
	/**
	 * For a block hit this holds the absolute hit position. For an entity hit it holds the offset
	 * from that entity, rotated by the entity's body yaw at impact.
	 */
	private static final DataParameter<Vector3d> STUCK_VEC = EntityDataManager.func_187226_a(TDMGHookEntity.class, LyonheartInit.DataParameter.VECTOR_3D);
	/**
	 * Id of the entity the hook is stuck in, where 0 means none.
	 */
	private static final DataParameter<Integer> ENTITY_STUCK_IN = EntityDataManager.func_187226_a(TDMGHookEntity.class, DataSerializers.field_187192_b);
	private static final DataParameter<Boolean> IS_RETURNING = EntityDataManager.func_187226_a(TDMGHookEntity.class, DataSerializers.field_187198_h);
	private static final DataParameter<Boolean> CONSERVES_PLAYER_VELOCITY = EntityDataManager.func_187226_a(TDMGHookEntity.class, DataSerializers.field_187198_h);
	/**
	 * Filled only from NBT; getEntityStuckIn resolves it on a ServerWorld and writes the found
	 * entity's id into ENTITY_STUCK_IN.
	 */
	private UUID entityStuckInUUID; //TODO check what this is really necessary for
	/**
	 * Cleared in func_184206_a whenever ENTITY_STUCK_IN changes, so the next getEntityStuckIn call
	 * looks the entity up again.
	 */
	private Entity cachedEntityStuckIn;
	private BlockPos stuckBlockPos;
	/**
	 * Compared by reference against the current state at stuckBlockPos each tick; any different
	 * state object removes the hook.
	 */
	private BlockState lastBlockState;
	/**
	 * Selects the owner's capability slot for this hook. It stays null with the first constructor
	 * unless NBT supplies it, and onHit then sends nothing.
	 */
	private HandSide handSide;

	public TDMGHookEntity(EntityType<? extends BaseProjectileEntity> entityType, World world) {
		super(entityType, world);
	}

	@SuppressWarnings("ConstantConditions")
	public TDMGHookEntity(Entity owner, HandSide handSide) {
		super(WOFInit.EntityType.TDMG_HOOK.get(), owner);
		this.handSide = handSide;
	}

	public void func_70071_h_() {
		Entity owner = getOwner();
		if (!field_70170_p.field_72995_K) {
			//noinspection ConstantConditions
			func_70052_a(6, func_225510_bt_());
		}
		func_70030_z();
		// On the func_72995_K-false side, ticksTillDeath is decremented before the test. A player
		// owner whose capability is missing also leads to removal, because orElse(null) is never
		// this.
		if (!field_70170_p.field_72995_K && (--ticksTillDeath == 0 || owner == null || !owner.func_70089_S() || owner instanceof PlayerEntity && TDMGMovementCapabilityHandler.getTDMGMovementCap((PlayerEntity) owner).map(cap -> cap.getHook(handSide, field_70170_p)).orElse(null) != this)) {
			func_70106_y();
		}
		if (!leftOwner) {
			leftOwner = checkLeftOwner();
		}
		if (isStuck() && !isReturning()) {
			Vector3d stuckVec = getStuckVec();
			// func_70106_y is called if the block state changed or the stuck entity fails
			// func_70089_S.
			if(!field_70170_p.field_72995_K && (stuckBlockPos != null && field_70170_p.func_180495_p(stuckBlockPos) != lastBlockState || getEntityStuckIn() != null && !getEntityStuckIn().func_70089_S())){
				func_70106_y();
			}else if (getEntityStuckIn() != null) {
				// While it is stuck in an entity, the position follows that entity's previous-tick
				// coordinates plus the stored offset turned back by its current body yaw. onEntityHit
				// zeroes motion, so the motion term is normally zero.
				Vector3d offset = getEntityStuckIn() instanceof LivingEntity ? stuckVec.func_178785_b(-AdvancedMathHelper.toRadians(((LivingEntity) getEntityStuckIn()).field_70761_aq)) : stuckVec;
				func_70107_b(getEntityStuckIn().field_70169_q + offset.field_72450_a + func_213322_ci().field_72450_a, getEntityStuckIn().field_70167_r + offset.field_72448_b + func_213322_ci().field_72448_b, getEntityStuckIn().field_70166_s + offset.field_72449_c + func_213322_ci().field_72449_c);
			} else {
				// Stuck in a block, STUCK_VEC is already an absolute position.
				func_70107_b(stuckVec.field_72450_a, stuckVec.field_72448_b, stuckVec.field_72449_c);
			}
		} else {
			if (owner instanceof PlayerEntity) {
				// Vector from the hook to a point 1.5 above the owner's position; its length is
				// the current wire distance.
				Vector3d connectionVec = owner.func_213303_ch().func_72441_c(0d, 1.5, 0d).func_178788_d(func_213303_ch());
				if (isReturning()) {
					// Speed grows by 1 per tick, clamped to 1..5, and always points at the owner:
					// from rest the speeds are 1, 2, 3, 4, 5, 5.
					func_213317_d(connectionVec.func_72432_b().func_186678_a(MathHelper.func_151237_a(func_213322_ci().func_72433_c() + 1, 1, 5)));
					// Removed once the remaining distance is shorter than one step, so it never
					// overshoots the owner. The capability slot is cleared only if it still points
					// at this hook.
					if (connectionVec.func_72433_c() < func_213322_ci().func_72433_c()) {
						func_70106_y();
						TDMGMovementCapabilityHandler.getTDMGMovementCap((PlayerEntity)owner).ifPresent(cap -> {
							if (cap.getHook(handSide, field_70170_p) == this) {
								cap.setHook(handSide, null);
							}
						});
					}
				} else {
					TDMGCapabilityHandler.getTDMGCap((PlayerEntity) owner).ifPresent(tdmgCap -> {
						// Beyond the modified WIRE_LENGTH stat the hook starts returning; without
						// the capability nothing happens.
						if (connectionVec.func_72433_c() > tdmgCap.getTDMGStats().calcModifiedValue(TDMGStatsEnum.WIRE_LENGTH)) {
							returnToPlayer();
						}
					});
				}
				updateRotation();
			}
			// Hits are checked only on the func_72995_K-false side and only while flying outward.
			if(!field_70170_p.field_72995_K && !isStuck() && !isReturning()) checkForHit();
			// The position is advanced by the motion directly, once per tick.
			Vector3d newPos = func_213303_ch().func_178787_e(func_213322_ci());
			func_70107_b(newPos.field_72450_a, newPos.field_72448_b, newPos.field_72449_c);
		}
	}

	public void returnToPlayer() {
		// Changing ENTITY_STUCK_IN to 0 also clears cachedEntityStuckIn through func_184206_a.
		field_70180_af.func_187227_b(IS_RETURNING, true);
		field_70180_af.func_187227_b(IS_STUCK, false);
		field_70180_af.func_187227_b(STUCK_VEC, Vector3d.field_186680_a);
		field_70180_af.func_187227_b(ENTITY_STUCK_IN, 0);
	}

	/**
	 * Reacts only to living entities other than the owner. Motion is zeroed and 2 damage is dealt,
	 * credited to the owner or to the hook itself when there is no owner.
	 */
	protected void onEntityHit(EntityRayTraceResult rayTraceResult) {
		if (rayTraceResult.func_216348_a() instanceof LivingEntity && rayTraceResult.func_216348_a() != getOwner()) {
			if(!field_70170_p.field_72995_K) {
				Entity owner = getOwner();
				func_213317_d(Vector3d.field_186680_a);
				field_70180_af.func_187227_b(IS_STUCK, true);
				field_70180_af.func_187227_b(ENTITY_STUCK_IN, rayTraceResult.func_216348_a().func_145782_y());
				rayTraceResult.func_216348_a().func_70097_a(new IndirectEntityDamageSource("arrow", this, owner != null ? owner : this).func_76349_b(), 2f);
				// Writing ENTITY_STUCK_IN has just reset the cache, so this call looks the entity
				// up by id and fills cachedEntityStuckIn for the lines below.
				if (getEntityStuckIn() != null) {
					Vector3d entityPos = cachedEntityStuckIn.func_213303_ch();
					float halfWidth = cachedEntityStuckIn.func_213311_cf() / 2;
					// The previous-tick position is clamped into the entity's box. For an entity
					// at x=10 with width 0.6 and a previous x of 9.2, stuckX becomes 9.7.
					float stuckX = (float) MathHelper.func_151237_a(field_70169_q, entityPos.field_72450_a - halfWidth, entityPos.field_72450_a + halfWidth);
					float stuckY = (float) MathHelper.func_151237_a(field_70167_r, entityPos.field_72448_b, entityPos.field_72448_b + cachedEntityStuckIn.func_213302_cg());
					float stuckZ = (float) MathHelper.func_151237_a(field_70166_s, entityPos.field_72449_c - halfWidth, entityPos.field_72449_c + halfWidth);
					func_70107_b(stuckX, stuckY, stuckZ);
					// The offset is rotated by the entity's body yaw here; the tick turns it back
					// by the current yaw, so the hook turns with the entity.
					field_70180_af.func_187227_b(STUCK_VEC, func_213303_ch().func_178788_d(entityPos).func_178785_b(AdvancedMathHelper.toRadians(((LivingEntity) rayTraceResult.func_216348_a()).field_70761_aq)));
					onHit();
				}
			}
			// Runs on both sides. The yaw becomes relative to the body yaw, and Java's % keeps the
			// sign, so the result can be negative.
			field_70177_z = (field_70177_z - ((LivingEntity) rayTraceResult.func_216348_a()).field_70761_aq) % 360;
		}
	}

	protected boolean canHitEntity(Entity entity) {
		return super.canHitEntity(entity) && entity != getOwner();
	}

	protected void onBlockHit(BlockRayTraceResult rayTraceResult) {
		if(!field_70170_p.field_72995_K) {
			// Lowered by 0.05 times the vertical part of the unit motion: moving straight down
			// gives -0.05, moving horizontally gives 0.
			Vector3d hitPos = rayTraceResult.func_216347_e().func_72441_c(0, Math.abs(func_213322_ci().func_72432_b().func_72430_b(new Vector3d(0, 1, 0))) * -0.05, 0);
			func_70107_b(hitPos.field_72450_a, hitPos.field_72448_b, hitPos.field_72449_c);
			func_213317_d(Vector3d.field_186680_a);
			field_70180_af.func_187227_b(STUCK_VEC, hitPos);
			field_70180_af.func_187227_b(IS_STUCK, true);
			stuckBlockPos = rayTraceResult.func_216350_a();
			lastBlockState = field_70170_p.func_180495_p(stuckBlockPos);
			playBlockHitSound(rayTraceResult);
			onHit();
			spawnHitParticle(rayTraceResult);
		}
	}

	/**
	 * Sends only when the owner is a ServerPlayerEntity that passes func_70089_S, handSide is set,
	 * and the capability still maps that hand to this hook.
	 */
	protected void onHit() {
		if(!field_70170_p.field_72995_K) {
			Entity owner = getOwner();
			if (owner instanceof ServerPlayerEntity && owner.func_70089_S() && handSide != null) {
				ServerPlayerEntity player = (ServerPlayerEntity) owner;
				//noinspection ConstantConditions
				owner.getCapability(TDMGMovementCapabilityHandler.TDMG_MOVEMENT_CAP).ifPresent(cap -> {
					if (cap.getHook(handSide, field_70170_p) == this) {
						WOFMessageHandler.MAIN_CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SetWireLengthMessage(handSide, this));
					}
				});
			}
		}
	}

	protected void updateRotation() {
		// While returning, the motion points at the owner, so it is negated to keep the hook
		// facing outward.
		Vector3d velVector = func_213322_ci().func_186678_a(isReturning() ? -1 : 1);
		// With velVector.func_189985_c() at 0.01 or below the angles stay unchanged, which avoids
		// unstable angles from near-zero motion.
		if (velVector.func_189985_c() > 0.01) {
			field_70125_A = (float) -Math.toDegrees(MathHelper.func_181159_b(velVector.field_72448_b, Math.sqrt(velVector.field_72450_a * velVector.field_72450_a + velVector.field_72449_c * velVector.field_72449_c)));
			field_70177_z = (float) -Math.toDegrees(MathHelper.func_181159_b(velVector.field_72450_a, velVector.field_72449_c));
		}
	}

	public void setConservesPlayerVel(PlayerEntity player, boolean conservesPlayerVel) {
		// Motion becomes the player's position change since the last stored coordinates, or zero.
		func_213317_d(conservesPlayerVel ? new Vector3d(player.func_226277_ct_() - player.field_70142_S, player.func_226278_cu_() - player.field_70137_T, player.func_226281_cx_() - player.field_70136_U) : Vector3d.field_186680_a);
		field_70180_af.func_187227_b(CONSERVES_PLAYER_VELOCITY, conservesPlayerVel);
	}

	public boolean conservesPlayerVelocity() {
		return field_70180_af.func_187225_a(CONSERVES_PLAYER_VELOCITY);
	}

	/**
	 * StuckVec is applied only when the hook is stuck. An entity UUID takes precedence over a
	 * block position, matching func_213281_b.
	 */
	protected void func_70037_a(CompoundNBT nbt) {
		super.func_70037_a(nbt);
		field_70180_af.func_187227_b(IS_STUCK, nbt.func_74767_n("IsStuck"));
		if (nbt.func_74764_b("IsLeftHook")) {
			this.handSide = nbt.func_74767_n("IsLeftHook") ? HandSide.LEFT : HandSide.RIGHT;
		}
		if (isStuck() && nbt.func_74764_b("StuckVec")) {
			CompoundNBT stuckVecNBT = nbt.func_74775_l("StuckVec");
			field_70180_af.func_187227_b(STUCK_VEC, new Vector3d(stuckVecNBT.func_74769_h("X"), stuckVecNBT.func_74769_h("Y"), stuckVecNBT.func_74769_h("Z")));
			if (nbt.func_74764_b("EntityStuckIn")) {
				entityStuckInUUID = nbt.func_186857_a("EntityStuckIn");
			}else if(nbt.func_74764_b("StuckBlockPos")){
				stuckBlockPos = NBTUtil.func_186861_c(nbt.func_74775_l("StuckBlockPos"));
				lastBlockState = NBTUtil.func_190008_d(nbt.func_74775_l("StuckBlockState"));
			}
		}
	}

	protected void func_213281_b(CompoundNBT nbt) {
		super.func_213281_b(nbt);
		nbt.func_74757_a("IsStuck", isStuck());
		if (handSide != null) {
			nbt.func_74757_a("IsLeftHook", handSide == HandSide.LEFT);
		}
		// StuckVec is written even when not stuck; reading ignores it then.
		Vector3d stuckVec = getStuckVec();
		CompoundNBT stuckVecNBT = new CompoundNBT();
		stuckVecNBT.func_74780_a("X", stuckVec.field_72450_a);
		stuckVecNBT.func_74780_a("Y", stuckVec.field_72448_b);
		stuckVecNBT.func_74780_a("Z", stuckVec.field_72449_c);
		nbt.func_218657_a("StuckVec", stuckVecNBT);
		Entity entityStuckIn = getEntityStuckIn();
		if (entityStuckIn != null) {
			nbt.func_186854_a("EntityStuckIn", entityStuckIn.func_110124_au());
		}else if(stuckBlockPos != null){
			nbt.func_218657_a("StuckBlockPos", NBTUtil.func_186859_a(stuckBlockPos));
			nbt.func_218657_a("StuckBlockState", NBTUtil.func_190009_a(lastBlockState));
		}
	}

	public boolean isStuck() {
		return field_70180_af.func_187225_a(IS_STUCK);
	}

	public Vector3d getStuckVec() {
		return field_70180_af.func_187225_a(STUCK_VEC);
	}

	public boolean isReturning() {
		return field_70180_af.func_187225_a(IS_RETURNING);
	}

	@SuppressWarnings("ConstantConditions")
	public Vector3d getRelativeWirePos(){
		// Half the height up, then half the width back along the look direction.
		return new Vector3d(0d, (double)(func_213302_cg() / 2), 0d).func_178787_e(func_70040_Z().func_72432_b().func_186678_a(-func_213311_cf() / 2));
	}

	public Vector3d getAbsoluteWirePos(float partialTick){
		// A stuck hook uses its exact position; a moving one is interpolated by partialTick.
		return (isStuck() ? func_213303_ch() : EntityHelper.getPosition(this, partialTick)).func_178787_e(getRelativeWirePos());
	}

	@Nullable
	public Entity getEntityStuckIn() {
		if (cachedEntityStuckIn == null) {
			Entity entity;
			if (entityStuckInUUID != null && field_70170_p instanceof ServerWorld) {
				entity = ((ServerWorld) field_70170_p).func_217461_a(entityStuckInUUID);
				if (entity != null) {
					field_70180_af.func_187227_b(ENTITY_STUCK_IN, entity.func_145782_y());
				}
			} else {
				int entityId = field_70180_af.func_187225_a(ENTITY_STUCK_IN);
				entity = entityId != 0 ? field_70170_p.func_73045_a(entityId) : null;
			}
			cachedEntityStuckIn = entity;
			return entity;
		}
		return cachedEntityStuckIn;
	}

	public void func_184206_a(DataParameter<?> dataParameter) {
		super.func_184206_a(dataParameter);
		// Invalidates the cache on either side when the synced id arrives. A stuck flag becoming
		// true also zeroes motion.
		if (dataParameter == ENTITY_STUCK_IN) {
			this.cachedEntityStuckIn = null;
		} else if (dataParameter == IS_STUCK && field_70180_af.func_187225_a(IS_STUCK)) {
			func_213317_d(Vector3d.field_186680_a);
		}
	}

	protected void func_70088_a() {
		field_70180_af.func_187214_a(IS_STUCK, false);
		field_70180_af.func_187214_a(STUCK_VEC, Vector3d.field_186680_a);
		field_70180_af.func_187214_a(ENTITY_STUCK_IN, 0);
		field_70180_af.func_187214_a(IS_RETURNING, false);
		// Defaults to true until setConservesPlayerVel changes it.
		field_70180_af.func_187214_a(CONSERVES_PLAYER_VELOCITY, true);
	}
}
