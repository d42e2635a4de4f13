/*
 * Draws the grappling hook. When the hook is stuck in another entity, the pose is rebuilt to
 * follow that entity's interpolated position and, for a living entity, its body yaw; it is then
 * offset by the stored stuck vector. Otherwise the incoming pose is used. In both cases the hook
 * is shrunk to a quarter, turned by its own interpolated pitch and yaw, and drawn by the shared
 * custom renderer. The texture depends on whether the hook conserves player velocity.
 */
package com.github.gardelio.wingsoffreedom.client.entity.tdmg_hook;

import com.github.gardelio.lyonheart.client.entity.CustomEntityRenderer;
import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.common.entity.TDMGHookEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TDMGHookRenderer extends CustomEntityRenderer <TDMGHookEntity,TDMGHookModel>
{
    private static final ResourceLocation TDMG_HOOK_TEX_1 = new ResourceLocation("wingsoffreedom:textures/entity/tdmg_hook_1.png");
    private static final ResourceLocation TDMG_HOOK_TEX_2 = new ResourceLocation("wingsoffreedom:textures/entity/tdmg_hook_2.png");
    private static final Vector3d SCALE = new Vector3d(0.5D,0.5D,0.5D);
    
    public TDMGHookRenderer( EntityRendererManager rendererManager ) {
        super(rendererManager, new TDMGHookModel());
    }
    
    @Override
    public void func_225623_a_(TDMGHookEntity hook,float yaw,float partialTick,MatrixStack stack,IRenderTypeBuffer iRenderTypeBuffer,int light) {
        Entity entityStuckIn = hook.getEntityStuckIn();
        Vector3d stuckVec = hook.getStuckVec();
        // Both conditions are needed: a stuck hook whose stuck-in entity is null keeps the
        // incoming pose.
        if (hook.isStuck() && entityStuckIn != null){
            // Popping and then pushing discards the current top pose and starts again from a copy
            // of the one below. The stack depth stays the same, so the caller's own pop still
            // matches.
            stack.func_227865_b_();
            stack.func_227860_a_();
            // Each coordinate is blended linearly by partialTick between the stuck entity's
            // last-tick position and its current position.
            RenderHelper.translateTo(stack,MathHelper.func_219803_d(partialTick,entityStuckIn.field_70142_S,entityStuckIn.func_226277_ct_()),
                    MathHelper.func_219803_d(partialTick,entityStuckIn.field_70137_T,entityStuckIn.func_226278_cu_()),
                    MathHelper.func_219803_d(partialTick,entityStuckIn.field_70136_U,entityStuckIn.func_226281_cx_()));
            if (entityStuckIn instanceof LivingEntity){
                // Turns by the negated, interpolated body yaw in degrees about the vertical axis.
                // The offset applied next is then measured in the body's frame, so the hook swings
                // with the body.
                stack.func_227863_a_(new Quaternion(0,-MathHelper.func_219805_h(partialTick,((LivingEntity)entityStuckIn).field_70760_ar,((LivingEntity)entityStuckIn).field_70761_aq) ,0,true));
            }
            // stuckVec is only applied here; a free hook ignores it.
            stack.func_227861_a_(stuckVec.field_72450_a, stuckVec.field_72448_b, stuckVec.field_72449_c);
        }
        // Paired with the pop at the end so the scale and nudge below do not reach the caller.
        stack.func_227860_a_();
        stack.func_227862_a_(0.25F,0.25F,0.25F);
        // The translation is in scaled units, so after the 0.25 scale it moves the model down
        // 0.00625 blocks.
        stack.func_227861_a_(0.0,-0.025,0.0);
        this.model.root.field_78795_f = AdvancedMathHelper.toRadians(MathHelper.func_219805_h(partialTick,hook.field_70127_C,hook.field_70125_A));
        // Unlike the musket ball and flare renderers, pitch is not negated here, and yaw gets 180
        // degrees added before conversion to radians.
        this.model.root.field_78796_g = AdvancedMathHelper.toRadians(180 + MathHelper.func_219805_h(partialTick,hook.field_70126_B,hook.field_70177_z));
        super.func_225623_a_(hook,yaw,partialTick,stack,iRenderTypeBuffer,light);
        stack.func_227865_b_();
    }
    
    /**
     * Returns the same half-size vector on every call; it is separate from the 0.25 scale applied
     * while drawing.
     */
    protected Vector3d getScale() {
        return SCALE;
    }
    
    @Override
    public ResourceLocation func_110775_a(TDMGHookEntity hook) {
        // When true the hook uses the first texture; when false, the second.
        if (hook.conservesPlayerVelocity()){
            return TDMG_HOOK_TEX_1;
        }else{
            return TDMG_HOOK_TEX_2;
        }
    }
}
