/*
 * Draws an armband wearable from one shared biped model that is switched between the Alex and
 * Steve arm variants to match the wearer on each call. The texture is fixed when the renderer is
 * built, from a mod id and a path without extension.
 */
package com.github.gardelio.wingsoffreedom.client.render.renderer;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.client.entity.AlexVariantBipedModel;
import com.github.gardelio.wingsoffreedom.client.render.WOFWearableLayer;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class ArmbandRenderer<R extends LivingEntity, M extends BipedModel<R>> extends WOFWearableLayer.WearableRenderer<R, M, AlexVariantBipedModel<R>>
{
    /**
     * One instance serves every wearer, which is why preRender re-applies the variant each time.
     */
    protected final AlexVariantBipedModel<R> model = new AlexVariantBipedModel<>(0.55f);
    protected final ResourceLocation texture;

    /**
     * The ".png" suffix is appended here, so textureLocation must not carry it. For example,
     * ("wingsoffreedom", "textures/armband") becomes "textures/armband.png".
     */
    public ArmbandRenderer(String modid, String textureLocation)
    {
        texture = new ResourceLocation(modid, textureLocation+".png");
    }

    /**
     * Works on this.model, not on the model parameter.
     */
    @Override
    protected void preRender(R living, ItemStack wearable, M parentModel, AlexVariantBipedModel<R> model, ResourceLocation texture, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, float animationPosition, float animationSpeed, float partialTick)
    {
        // The variant has to be re-applied on each call because the last wearer may have had the
        // other arm type.
        if (Lyonheart.LYONHEART_PROXY.isEntityPlayerWithAlexModel(living))
        {
            this.model.applyAlexVersion();
        }
        else
        {
            this.model.applySteveVersion();
        }
        // The flag on field_178724_i is written after func_178719_a(false) and after the variant
        // switch, so it is the last value set before drawing.
        this.model.func_178719_a(false);
        this.model.field_178724_i.field_78806_j = true;
    }

    @Override
    protected AlexVariantBipedModel<R> getWearableModel(R living)
    {
        return model;
    }

    @Override
    protected ResourceLocation getWearableTexture(R living, WOFWearablesCapabilityHandler.WearableSlots wearableSlot)
    {
        return texture;
    }
}
