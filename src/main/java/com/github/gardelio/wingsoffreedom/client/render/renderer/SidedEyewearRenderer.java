/*
 * Renders eyewear on a biped with a different texture for each eye. Both eye slots share one
 * BipedModel built with the given scale, and the slot being drawn picks either the left or the
 * right texture.
 */
package com.github.gardelio.wingsoffreedom.client.render.renderer;

import com.github.gardelio.wingsoffreedom.client.render.WOFWearableLayer;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class SidedEyewearRenderer<R extends LivingEntity, M extends BipedModel<R>> extends WOFWearableLayer.WearableRenderer<R, M, BipedModel<R>>
{
    /**
     * This single model instance is returned for every entity and both slots, so only the texture
     * tells the two eyes apart.
     */
    protected final BipedModel<R> model;
    protected final ResourceLocation leftEyeTexture;
    protected final ResourceLocation rightEyeTexture;

    /**
     * Texture locations are passed without an extension and ".png" is appended, so "textures/left"
     * under modid becomes modid:textures/left.png.
     */
    public SidedEyewearRenderer(float bipedModelScale, String modid, String leftEyeTexLocation, String rightEyeTexLocation)
    {
        model = new BipedModel<>(bipedModelScale);
        leftEyeTexture = new ResourceLocation(modid, leftEyeTexLocation + ".png");
        rightEyeTexture = new ResourceLocation(modid, rightEyeTexLocation + ".png");
    }

    @Override
    protected BipedModel<R> getWearableModel(R living)
    {
        return model;
    }

    @Override
    protected ResourceLocation getWearableTexture(R living, WOFWearablesCapabilityHandler.WearableSlots wearableSlot)
    {
        switch (wearableSlot)
        {
            case LEFT_EYE_SLOT:
                return leftEyeTexture;
            case RIGHT_EYE_SLOT:
                return rightEyeTexture;
        }
        // Any slot other than the two eye slots returns a null texture.
        return null;
    }
}
