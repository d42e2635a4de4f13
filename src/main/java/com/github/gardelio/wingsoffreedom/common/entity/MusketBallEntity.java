/*
 * Defines a musket ball projectile whose hit handling runs only on the server. Each tick it runs
 * the base projectile tick, then removes itself once it is on the ground. A block hit goes one of
 * two ways. If config allows, the ball is fast enough and the block is in the breakable tag, it
 * shatters the block and flies on at reduced speed. Otherwise it lights TNT if that is what it
 * hit, shows hit effects and ends. An entity hit deals config-set projectile damage that ignores
 * armor and ends the ball.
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
public class MusketBallEntity extends BaseProjectileEntity implements IFastEntity {

    /**
     * Both constructors assign fallAcceleration after the super call, so this value replaces
     * whatever the base constructor leaves.
     */
    public MusketBallEntity(EntityType<? extends BaseProjectileEntity> entityType, World world) {
        super((EntityType)entityType, world);
        fallAcceleration = -0.00625D;
    }

    public MusketBallEntity(Entity owner) {
        super((EntityType)WOFInit.EntityType.MUSKET_BALL.get(), owner);
        fallAcceleration = -0.00625D;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Only the server removes the ball, once it touches the ground.
        if(!field_70170_p.field_72995_K && func_233570_aj_()) func_70106_y();
    }

    @Override
    protected void onBlockHit(BlockRayTraceResult rayTraceResult) {
        if(!field_70170_p.field_72995_K) {
            ITag<Block> BY_MUSKET_BREAKABLE = BlockTags.func_199896_a().func_199910_a(BY_MUSKET_BREAKABLE_LOCATION);
            // A squared speed above 1.0 means more than one block per tick. Velocity (0.6, 0.6,
            // 0.6) gives 1.08 and breaks the block. After the 0.75 scale below it is (0.45, 0.45,
            // 0.45), or 0.6075, so the next such block stops it.
            if(WOFConfigHandler.SERVER.CAN_PROJECTILES_BREAK_GLASS.get()  && BY_MUSKET_BREAKABLE != null && this.func_213322_ci().func_189985_c() > 1.0D && field_70170_p.func_180495_p(rayTraceResult.func_216350_a()).func_235714_a_(BY_MUSKET_BREAKABLE)) {
                // false: the broken block drops nothing.
                field_70170_p.func_175655_b(rayTraceResult.func_216350_a(),false);
                func_213317_d(func_213322_ci().func_186678_a(0.75D));
                checkForHit();
            }
            else {
                BlockState state = field_70170_p.func_180495_p(rayTraceResult.func_216350_a());
                // A TNT block is lit with the owner as igniter when the owner is a living entity,
                // then removed so only the lit charge remains.
                if (state.func_177230_c() == Blocks.field_150335_W){
                    Entity owner = getOwner();
                    Blocks.field_150335_W.catchFire(state, field_70170_p, rayTraceResult.func_216350_a(), rayTraceResult.func_216354_b(), owner instanceof LivingEntity ? (LivingEntity)owner : null);
                    field_70170_p.func_217377_a(rayTraceResult.func_216350_a(), true);
                }
                spawnHitParticle(rayTraceResult);
                playBlockHitSound(rayTraceResult);
                func_70106_y();
            }
        }
    }

    @Override
    protected void onEntityHit(EntityRayTraceResult rayTraceResult) {
        if(!field_70170_p.field_72995_K) {
            Entity owner = getOwner();
            Entity entity = rayTraceResult.func_216348_a();
            // The owner is credited as attacker, falling back to the ball itself when there is
            // none.
            entity.func_70097_a(new IndirectEntityDamageSource("arrow", this, owner != null ? owner : this).func_76349_b().func_76348_h(),WOFConfigHandler.SERVER.MUSKET_BALL_DAMAGE.get().floatValue());
            func_70106_y();
        }
    }

    /**
     * Looked up by id on every block hit; the lookup can come back null, which the hit check
     * guards against.
     */
    private static final ResourceLocation BY_MUSKET_BREAKABLE_LOCATION = new ResourceLocation("wingsoffreedom","by_musket_breakable");

    /**
     * Registers no synced values.
     */
    @Override
    protected void func_70088_a() {

    }
}
