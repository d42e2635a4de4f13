/*
 * Controls a grapeshot projectile. The server removes it once it is on the ground, and clients
 * draw a short particle trail during its first ten ticks. On a block hit it either breaks a block
 * in the by_cannon_breakable tag and continues at reduced speed, or stops with particles and a
 * sound. On an entity hit it deals a fixed 3.5 armour-ignoring projectile damage; unlike the
 * bullet, this amount is not read from config.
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
import net.minecraft.util.IndirectEntityDamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class GrapeshotEntity extends BaseProjectileEntity implements IFastEntity {

    private static final ResourceLocation BY_CANNON_BREAKABLE_LOCATION = new ResourceLocation("wingsoffreedom", "by_cannon_breakable");

    public GrapeshotEntity(EntityType<? extends BaseProjectileEntity> entityType, World world) {
        super(entityType, world);
        fallAcceleration = -0.00625D;
    }

    public GrapeshotEntity(Entity owner) {
        super(WOFInit.EntityType.GRAPESHOT.get(), owner);
        fallAcceleration = -0.00625D;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // On the server, grounding removes the shot; on the client, the branch below only draws
        // particles.
        if(!field_70170_p.field_72995_K) {
            if(func_233570_aj_())
                func_70106_y();
        } else if(field_70173_aa < 10) {
            for(int i = 0; i < 2; i++) {
                // i / 2d gives offsets of 0 and 0.5 of this tick's velocity. For example, with
                // velocity (4,0,0) the two particles land at x and x+2.
                Vector3d pos = func_213303_ch().func_178787_e(func_213322_ci().func_186678_a(i / 2d));
                field_70170_p.func_195594_a(ParticleTypes.field_197601_L, pos.field_72450_a, pos.field_72448_b + func_213302_cg() / 2d, pos.field_72449_c, 0d, 0d, 0d);
            }
        }
    }

    @Override
    protected void onBlockHit(BlockRayTraceResult rayTraceResult) {
        if(!field_70170_p.field_72995_K) {
            ITag<Block> BY_MUSKET_BREAKABLE = BlockTags.func_199896_a().func_199910_a(BY_CANNON_BREAKABLE_LOCATION);
            // This uses the same breaking rule as the bullet, but with the cannon tag. It needs
            // the config switch on, the tag resolved, a squared speed above 1 and the block in the
            // tag. After the block is removed, the velocity drops to 75% and hits are checked
            // again.
            if(WOFConfigHandler.SERVER.CAN_PROJECTILES_BREAK_GLASS.get() && BY_MUSKET_BREAKABLE != null && func_213322_ci().func_189985_c() > 1D && field_70170_p.func_180495_p(rayTraceResult.func_216350_a()).func_235714_a_(BY_MUSKET_BREAKABLE)) {
                field_70170_p.func_175655_b(rayTraceResult.func_216350_a(), false);
                func_213317_d(func_213322_ci().func_186678_a(0.75D));
                checkForHit();
            } else {
                spawnHitParticle(rayTraceResult);
                playBlockHitSound(rayTraceResult);
                // A hit on any other block ends the shot. Unlike the bullet, it does not light
                // TNT.
                func_70106_y();
            }
        }
    }

    @Override
    protected void onEntityHit(EntityRayTraceResult rayTraceResult) {
        Entity owner = getOwner();
        Entity entity = rayTraceResult.func_216348_a();
        entity.field_70172_ad = Math.min(9, entity.field_70172_ad); // Caps the hurt resistance time so a recent hit does not block this one
        // Deals a fixed 3.5 damage of type "arrow". The attacker falls back to the shot itself
        // when there is no owner, and the damage is flagged as projectile and armour-bypassing.
        entity.func_70097_a(new IndirectEntityDamageSource("arrow", this, owner != null ? owner : this).func_76349_b().func_76348_h(), 3.5f);
        func_70106_y();
    }

    @Override
    protected void func_70088_a() {

    }

}
