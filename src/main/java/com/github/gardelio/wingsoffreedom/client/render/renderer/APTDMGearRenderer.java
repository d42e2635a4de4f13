/*
 * Renders the gear wearable, and in preRender sets the model's parts from the wearer's APTDMG
 * capability inventory: slots 2 and 3 drive six round parts per side, slots 0 and 1 the two
 * handles, and slot 4 the gas part. The model and the texture are both chosen by whether the
 * wearer uses the Alex player model, so they come as a matching pair. Both model instances are
 * fields of the renderer, so every entity drawn with the same variant shares one of them.
 */
package com.github.gardelio.wingsoffreedom.client.render.renderer;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.wingsoffreedom.client.render.WOFWearableLayer;
import com.github.gardelio.wingsoffreedom.client.render.model.APTDMGearModel;
import com.github.gardelio.wingsoffreedom.client.render.model.AlexAPTDMGearModel;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.APTDMGCapabilityHandler;
import com.mojang.blaze3d.matrix.MatrixStack;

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
public class APTDMGearRenderer<R extends LivingEntity, M extends BipedModel<R>> extends WOFWearableLayer.WearableRenderer<R, M, APTDMGearModel<R>>
{
    private static final ResourceLocation APTDMG_GEAR_TEX = new ResourceLocation("wingsoffreedom", "textures/models/aptdm_gear.png");
    private static final ResourceLocation ALEX_APTDMG_GEAR_TEX = new ResourceLocation("wingsoffreedom", "textures/models/alex_aptdm_gear.png");
    /**
     * These two models are shared across entities, so a part state set for one wearer stays until
     * preRender writes it again.
     */
    private final APTDMGearModel<R> aptdmGearModel = new APTDMGearModel<>();
    private final APTDMGearModel<R> alexAPTDMGearModel = new AlexAPTDMGearModel<>();

    @Override
    protected void preRender(R living, ItemStack wearable, M parentModel, APTDMGearModel<R> model, ResourceLocation texture, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, float animationPosition, float animationSpeed, float partialTick)
    {
        // If the entity has no APTDMG capability the lambda does not run and no part is touched.
        APTDMGCapabilityHandler.getAPTDMGCap(living).ifPresent(aptdmgCap -> {
            ItemStackHandler stackHandler = aptdmgCap.getStackHandler();

            // The number from func_190916_E on slot 2's stack sets how many left rounds show, and
            // slot 3 does the same for the right.
            int roundsRemainingLeft = stackHandler.getStackInSlot(2).func_190916_E();

            int roundsRemainingRight = stackHandler.getStackInSlot(3).func_190916_E();

            // Round i shows only when i is below the slot number. For 4 rounds, indices 0 to 3
            // show and 4 and 5 hide; 6 or more shows all six and 0 or less shows none.
            for (int i = 0; i < 6; i++)
            {
                model.leftRoundsNew[i].visible = i < roundsRemainingLeft;
            }

            for (int i = 0; i < 6; i++)
            {
                model.rightRoundsNew[i].visible = i < roundsRemainingRight;
            }

            // Both branches write the handle's visibility, so a handle shown for an earlier wearer
            // is hidden again when this slot fails the check.
            if (!stackHandler.getStackInSlot(0).func_190926_b())
            {
                // The handle draws the stack from slot 0 itself through setItemOverride, and slot
                // 1 feeds the right handle the same way.
                model.leftHandle.setItemOverride(stackHandler.getStackInSlot(0));
                model.leftHandle.visible = true;
            }
            else
            {
                model.leftHandle.visible = false;
            }
            if (!stackHandler.getStackInSlot(1).func_190926_b())
            {
                model.rightHandle.setItemOverride(stackHandler.getStackInSlot(1));
                model.rightHandle.visible = true;
            }
            else
            {
                model.rightHandle.visible = false;
            }

            // Written on every call from slot 4, following the same check as the handles.
            model.gas.field_78806_j = !stackHandler.getStackInSlot(4).func_190926_b();
        });
    }

    /**
     * Uses the same Alex check as getWearableTexture, so the Alex model is paired with the Alex
     * texture.
     */
    @Override
    protected APTDMGearModel<R> getWearableModel(R living)
    {
        return Lyonheart.LYONHEART_PROXY.isEntityPlayerWithAlexModel(living) ? alexAPTDMGearModel : aptdmGearModel;
    }

    @Override
    protected ResourceLocation getWearableTexture(R living, WOFWearablesCapabilityHandler.WearableSlots wearableSlot)
    {
        return Lyonheart.LYONHEART_PROXY.isEntityPlayerWithAlexModel(living) ? ALEX_APTDMG_GEAR_TEX : APTDMG_GEAR_TEX;
    }
}
