/*
 * Controls an explosive cannon shell. For its first ten ticks, clients draw a particle trail. If
 * it hits a block outside the by_cannon_breakable tag, or any entity, it moves to the exact hit
 * point and explodes there. The explosion happens only on the server and uses the configured
 * power, fire and block-breaking switches. A fast enough shell breaks tagged blocks instead and
 * flies on at reduced speed. Unlike the other projectiles, this shell sets no fall acceleration
 * and is not removed when it lands on the ground.
 */
package com.github.gardelio.wingsoffreedom.common.entity;

import com.github.gardelio.lyonheart.common.entity.base.BaseProjectileEntity;
import com.github.gardelio.lyonheart.common.entity.base.IFastEntity;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ITag;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class HighExplosiveShellEntity extends BaseProjectileEntity implements IFastEntity {

    private static final ResourceLocation BY_CANNON_BREAKABLE_LOCATION = new ResourceLocation("wingsoffreedom", "by_cannon_breakable");

    public HighExplosiveShellEntity(EntityType<? extends BaseProjectileEntity> entityType, World world) {
        super(entityType, world);
    }

    public HighExplosiveShellEntity(Entity owner) {
        super(WOFInit.EntityType.HIGH_EXPLOSIVE_SHELL.get(), owner);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // This runs only on the client during ticks 0 to 9. It adds two particles at 0 and 0.5 of
        // a velocity step ahead, lifted to half the box height.
        if(field_70170_p.field_72995_K && field_70173_aa < 10) {
            for(int i = 0; i < 2; i++) {
                Vector3d pos = func_213303_ch().func_178787_e(func_213322_ci().func_186678_a(i / 2d));
                field_70170_p.func_195594_a(ParticleTypes.field_197594_E, pos.field_72450_a, pos.field_72448_b + func_213302_cg() / 2d, pos.field_72449_c, 0d, 0d, 0d);
            }
        }
    }

    @Override
    protected void onBlockHit(BlockRayTraceResult rayTraceResult) {
        if(!field_70170_p.field_72995_K) {
            ITag<Block> BY_MUSKET_BREAKABLE = BlockTags.func_199896_a().func_199910_a(BY_CANNON_BREAKABLE_LOCATION);
            // Tagged blocks break only if the config switch is on, the tag resolved and the
            // squared speed is above 1. For example, velocity (0.8,0,0.8) gives 1.28 and breaks
            // the block. After breaking, the velocity becomes 75% and hits are checked again
            // without exploding.
            if(WOFConfigHandler.SERVER.CAN_PROJECTILES_BREAK_GLASS.get() && BY_MUSKET_BREAKABLE != null && func_213322_ci().func_189985_c() > 1D && field_70170_p.func_180495_p(rayTraceResult.func_216350_a()).func_235714_a_(BY_MUSKET_BREAKABLE)) {
                field_70170_p.func_175655_b(rayTraceResult.func_216350_a(), false);
                func_213317_d(func_213322_ci().func_186678_a(0.75D));
                checkForHit();
            } else {
                // explode() places the blast at the entity's own coordinates, so the shell is
                // first moved to the exact impact location.
                func_70107_b(rayTraceResult.func_216347_e().field_72450_a, rayTraceResult.func_216347_e().field_72448_b, rayTraceResult.func_216347_e().field_72449_c);
                explode();
            }
        }
    }

    @Override
    protected void onEntityHit(EntityRayTraceResult rayTraceResult) {
        // This runs on both sides. On the client, explode() does nothing, so only the position
        // changes there.
        func_70107_b(rayTraceResult.func_216347_e().field_72450_a, rayTraceResult.func_216347_e().field_72448_b, rayTraceResult.func_216347_e().field_72449_c);
        explode();
    }

    protected void explode() {
        // The isAlive check stops a shell that is already removed from exploding again. Each
        // explosion removes the shell straight after.
        if(!field_70170_p.field_72995_K && func_70089_S()) {
            Entity owner = getOwner();
            // With an owner, the blast uses an "explosion.player" source naming the owner. Without
            // one, it uses a plain "explosion" source. Both sources get the same two flag setters.
            DamageSource damageSource = owner != null ? new EntityDamageSource("explosion.player", owner).func_76351_m().func_94540_d() : new DamageSource("explosion").func_76351_m().func_94540_d();
            // Power comes from config, and fire comes from the spawn-fire switch. Blocks break
            // only when cannon block damage is on; otherwise Mode.NONE leaves the terrain intact.
            // No explosion context is passed.
            field_70170_p.func_230546_a_(this, damageSource, null, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(), WOFConfigHandler.SERVER.HIGH_EXPLOSIVE_SHELL_DAMAGE.get().floatValue(), WOFConfigHandler.SERVER.SHOULD_EXPLOSIVE_PROJECTILES_SPAWN_FIRE.get(), WOFConfigHandler.SERVER.CANNON_BLOCK_DAMAGE.get() ? Explosion.Mode.BREAK : Explosion.Mode.NONE);
            func_70106_y();
        }
    }

    @Override
    protected void func_70088_a() {

    }

}
