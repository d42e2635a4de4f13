/*
 * Defines a signal flare projectile that carries its colour as a synced string so clients can draw
 * it. The firing constructor sets the colour name, getFlareColor reads it back, and it is saved to
 * and loaded from NBT under FlareColor. On the server the flare ends on landing and on any block
 * hit. It also ends on an entity hit, after dealing a fixed 4 projectile damage. On the client,
 * while alive, it emits coloured particles each tick and a smoke sound every tenth tick.
 */
package com.github.gardelio.wingsoffreedom.common.entity;

import com.github.gardelio.lyonheart.common.entity.base.BaseProjectileEntity;
import com.github.gardelio.lyonheart.common.entity.base.IFastEntity;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.item.FlareGunItem;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.IndirectEntityDamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.world.World;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class SignalFlareEntity extends BaseProjectileEntity implements IFastEntity {
    /**
     * Synced string holding the colour name, defined with an empty value in func_70088_a before
     * any set.
     */
    protected static final DataParameter<String> FLARE_COLOR = EntityDataManager.func_187226_a(SignalFlareEntity.class, DataSerializers.field_187194_d);

    public SignalFlareEntity(EntityType<? extends SignalFlareEntity> entityType, World world) {
        super((EntityType)entityType, world);
        fallAcceleration = -0.00625D;
    }

    public SignalFlareEntity(Entity entity, FlareGunItem.FlareColor color) {
        super((EntityType)WOFInit.EntityType.SIGNAL_FLARE.get(), entity);
        // Stores the colour by name; readers turn it back through FlareColor.getByName.
        field_70180_af.func_187227_b(FLARE_COLOR ,color.getName());
        fallAcceleration = -0.00625D;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if(!field_70170_p.field_72995_K && func_233570_aj_()) func_70106_y();
        if(func_70089_S() && field_70170_p.field_72995_K) {
            FlareGunItem.FlareColor color = getFlareColor();
            if (color!=null){
                // The particle count per tick comes from client config. Each particle sits at the
                // flare's mid-height, y plus half the bounding box height, with no velocity.
                for(int i = 0; i < WOFConfigHandler.CLIENT.FLARE_ENTITY_PARTICLES_PER_TICK.get(); ++i) {
                    field_70170_p.func_195594_a(color.getParticleData(),func_226277_ct_(), func_226278_cu_()+func_213302_cg()/2d,func_226281_cx_(),0d,0d,0d);
                }
            }
            // The sound plays when tickCount is 0, 10, 20 and so on. Pitch is 0.85 plus up to 0.3
            // at random, so it lies between 0.85 and 1.15.
            if(field_70173_aa%10==0) field_70170_p.func_184134_a(this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), WOFInit.SoundEvent.SIGNAL_FLARE_SMOKE.get(), SoundCategory.AMBIENT, 1.0f, 0.85f + (float)Math.random() * 0.3f, false);
        }
    }

    @Override
    protected void onBlockHit(BlockRayTraceResult rayTraceResult) {
        if(!field_70170_p.field_72995_K) func_70106_y();
    }

    @Override
    protected void onEntityHit(EntityRayTraceResult rayTraceResult) {
        if(!field_70170_p.field_72995_K) {
            Entity owner = getOwner();
            Entity entity = rayTraceResult.func_216348_a();
            // Cap the target's hurt cooldown so the flare can still deal damage
            entity.field_70172_ad = Math.min(9,entity.field_70172_ad);
            // Unlike the musket ball, the amount is a fixed 4 and armor is not bypassed.
            entity.func_70097_a(new IndirectEntityDamageSource("arrow", this, owner != null ? owner : this).func_76349_b(), 4);
            func_70106_y();
        }
    }

    /**
     * Null when the stored name matches no colour, so every caller here checks before use.
     */
    @Nullable
    public FlareGunItem.FlareColor getFlareColor(){
        return FlareGunItem.FlareColor.getByName(field_70180_af.func_187225_a(FLARE_COLOR));
    }

    @Override
    protected void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        FlareGunItem.FlareColor color = getFlareColor();
        // A colour that cannot be resolved is not written, so the key stays absent.
        if(color != null) compound.func_74778_a("FlareColor",color.getName());
    }

    @Override
    protected void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        // Without the key the synced colour keeps its current value.
        if(compound.func_74764_b("FlareColor")){
            field_70180_af.func_187227_b(FLARE_COLOR ,compound.func_74779_i("FlareColor"));
        }
    }

    @Override
    protected void func_70088_a() {
        field_70180_af.func_187214_a(FLARE_COLOR,"");
    }
}
