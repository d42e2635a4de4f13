/*
 * Controls how an armour-piercing bullet behaves on the server. After the inherited tick, a bullet
 * that is on the ground is removed. When it hits a block in the by_aptdmg_handle_breakable tag, it
 * breaks that block and carries on at three quarters of its speed. Any other block stops it: it
 * lights TNT it strikes, shows hit particles and plays a sound. When it hits an entity, it deals
 * configured armour-ignoring projectile damage credited to its owner, then disappears.
 */
package com.github.gardelio.wingsoffreedom.common.entity;

import com.github.gardelio.lyonheart.common.entity.base.BaseProjectileEntity;
import com.github.gardelio.lyonheart.common.entity.base.IFastEntity;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ITag;
import net.minecraft.util.IndirectEntityDamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.world.World;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class APBulletEntity extends BaseProjectileEntity implements IFastEntity {

    /**
     * This tag id is looked up in the current block tag collection on every block hit, not stored
     * as a tag.
     */
    private static final ResourceLocation BY_APTDMG_HANDLE_BREAKABLE_LOCATION = new ResourceLocation("wingsoffreedom", "by_aptdmg_handle_breakable");

    public APBulletEntity(EntityType<? extends BaseProjectileEntity> entityType, World world) {
        super(entityType, world);
        // Both constructors set the same fall acceleration. One builds the bullet from its entity
        // type and the other fires it from an owner, so both kinds fall the same way.
        fallAcceleration = -0.00625D;
    }
    
    public APBulletEntity(Entity owner) {
        super(WOFInit.EntityType.AP_BULLET.get(), owner);
        fallAcceleration = -0.00625D;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Only the server removes a grounded bullet. Clients just run the inherited tick.
        if(!field_70170_p.field_72995_K && func_233570_aj_()) {
            func_70106_y();
        }
    }
    
    @Override
    protected void onBlockHit(BlockRayTraceResult rayTraceResult) {
        if(!field_70170_p.field_72995_K) {
            ITag<Block> BY_MUSKET_BREAKABLE = BlockTags.func_199896_a().func_199910_a(BY_APTDMG_HANDLE_BREAKABLE_LOCATION);
            // Breaking needs four things: the config switch is on, the tag resolved, the squared
            // speed is above 1, and the block is in the tag. For the speed test, velocity
            // (0.8,0,0.8) gives 1.28 and passes, while (0.6,0,0.6) gives 0.72 and fails.
            if(WOFConfigHandler.SERVER.CAN_PROJECTILES_BREAK_GLASS.get() && BY_MUSKET_BREAKABLE != null && func_213322_ci().func_189985_c() > 1D && field_70170_p.func_180495_p(rayTraceResult.func_216350_a()).func_235714_a_(BY_MUSKET_BREAKABLE)) {
                field_70170_p.func_175655_b(rayTraceResult.func_216350_a(), false);
                // The block is removed without drops, the velocity is cut to 75% and checkForHit
                // is called again at once. A squared speed of 1.28 drops to 0.72, so that bullet
                // cannot break a second tagged block.
                func_213317_d(func_213322_ci().func_186678_a(0.75D));
                checkForHit();
            } else {
                BlockState state = field_70170_p.func_180495_p(rayTraceResult.func_216350_a());
                // TNT is lit with the owner as igniter only when the owner is a living entity,
                // otherwise with no igniter. The TNT block is then removed.
                if(state.func_177230_c() == Blocks.field_150335_W) {
                    Entity owner = getOwner();
                    Blocks.field_150335_W.catchFire(state, field_70170_p, rayTraceResult.func_216350_a(), rayTraceResult.func_216354_b(), owner instanceof LivingEntity ? (LivingEntity) owner : null);
                    field_70170_p.func_217377_a(rayTraceResult.func_216350_a(), true);
                }
                spawnHitParticle(rayTraceResult);
                playBlockHitSound(rayTraceResult);
                // Every hit that does not break a block ends the bullet.
                func_70106_y();
            }
        }
    }

    @Override
    protected void onEntityHit(EntityRayTraceResult rayTraceResult) {
        if(!field_70170_p.field_72995_K) {
            Entity owner = getOwner();
            Entity entity = rayTraceResult.func_216348_a();
            entity.field_70172_ad = Math.min(9, entity.field_70172_ad); // Caps the hurt resistance time so a recent hit does not block this one
            // The damage type is "arrow". The bullet is the direct source and the owner is the
            // attacker, or the bullet itself when it has no owner. It is flagged as projectile and
            // armour-bypassing, and the amount is read from server config at hit time.
            entity.func_70097_a(new IndirectEntityDamageSource("arrow", this, owner != null ? owner : this).func_76349_b().func_76348_h(), WOFConfigHandler.SERVER.AP_BULLET_DAMAGE.get().floatValue());
            func_70106_y();
        }
    }

    @Override
    protected void func_70088_a() {
        
    }

}
