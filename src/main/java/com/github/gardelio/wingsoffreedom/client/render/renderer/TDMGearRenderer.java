/*
 * Renders the TDM gear on a biped using one shared model and one fixed texture. preRender reads
 * the wearer's TDMG capability inventory to show or hide each blade and each gas part. It then
 * gives the two hook launchers opposite angles taken from the movement capability's hook angle.
 * All of these values are written to the shared model, so preRender has to run before each entity
 * is drawn.
 */
package com.github.gardelio.wingsoffreedom.client.render.renderer;

import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.client.render.WOFWearableLayer;
import com.github.gardelio.wingsoffreedom.client.render.model.TDMGearModel;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.DefaultTDMGCapabilityHandler;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Optional;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.items.ItemStackHandler;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TDMGearRenderer<R extends LivingEntity, M extends BipedModel<R>> extends WOFWearableLayer.WearableRenderer<R, M, TDMGearModel<R>>
{
    private static final ResourceLocation TDMG_GEAR_TEX = new ResourceLocation("wingsoffreedom", "textures/models/tdm_gear.png");
    private final TDMGearModel<R> tdmGearModel = new TDMGearModel<>();

    @Override
    protected void preRender(R living, ItemStack wearable, M parentModel, TDMGearModel<R> model, ResourceLocation texture, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, float animationPosition, float animationSpeed, float partialTick)
    {
        DefaultTDMGCapabilityHandler.getDefaultTDMGCap(living).ifPresent(defaultTDMGCap -> {
            ItemStackHandler stackHandler = defaultTDMGCap.getStackHandler();
            // Slots 4 to 11 map to the eight blades in order, so blade i uses slot 4 + i. A blade
            // is hidden when its slot's stack tests empty.
            for(int i = 0; i < 8; i++)
            {
                model.blades[i].visible = !stackHandler.getStackInSlot(4+i).func_190926_b();
            }
            // gasLeft follows slot 12 and gasRight follows slot 13.
            model.gasLeft.field_78806_j = !stackHandler.getStackInSlot(12).func_190926_b();
            model.gasRight.field_78806_j = !stackHandler.getStackInSlot(13).func_190926_b();
            // The launchers stay at 0 radians unless the movement capability is present and
            // canSplitHooks returns true.
            float hookLauncherRot = 0;

            Optional<TDMGMovementCapabilityHandler.TDMGMovementCap> optional = TDMGMovementCapabilityHandler.getTDMGMovementCap(living);
            if(optional.isPresent() && defaultTDMGCap.canSplitHooks())
            {
                // The hook angle is converted from degrees to radians, so 30 becomes about 0.524.
                hookLauncherRot = AdvancedMathHelper.toRadians(optional.get().getHookAngle(living));
            }

            // launcher1 gets the angle and launcher2 its negative, so the two launchers mirror
            // each other.
            model.launcher1.field_78796_g = hookLauncherRot;
            model.launcher2.field_78796_g = -hookLauncherRot;
        });
    }

    @Override
    protected TDMGearModel<R> getWearableModel(R living)
    {
        return tdmGearModel;
    }

    @Override
    protected ResourceLocation getWearableTexture(R living, WOFWearablesCapabilityHandler.WearableSlots wearableSlot)
    {
        return TDMG_GEAR_TEX;
    }
}
