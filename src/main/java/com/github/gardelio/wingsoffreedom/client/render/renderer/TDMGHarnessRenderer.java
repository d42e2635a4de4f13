/*
 * Renders the TDMG harness on a biped using one shared model and one fixed texture. Before each
 * draw, preRender reads the wearer's TDMG capability inventory and shows each handle only when its
 * slot holds an item. Handle visibility is stored on the shared model instance, so preRender has
 * to set it again for every entity before that entity is drawn.
 */
package com.github.gardelio.wingsoffreedom.client.render.renderer;

import com.github.gardelio.wingsoffreedom.client.render.WOFWearableLayer;
import com.github.gardelio.wingsoffreedom.client.render.model.TDMGHarnessModel;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.DefaultTDMGCapabilityHandler;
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
public class TDMGHarnessRenderer<R extends LivingEntity, M extends BipedModel<R>> extends WOFWearableLayer.WearableRenderer<R, M, TDMGHarnessModel<R>>
{
    private static final ResourceLocation TDMG_HARNESS_TEX = new ResourceLocation("wingsoffreedom", "textures/models/tdmg_harness.png");
    /**
     * One model instance is reused for all wearers, which is why preRender writes the visibility
     * flags on every draw.
     */
    private final TDMGHarnessModel<R> tdmgHarnessModel = new TDMGHarnessModel<>();

    @Override
    protected void preRender(R living, ItemStack wearable, M parentModel, TDMGHarnessModel<R> model, ResourceLocation texture, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, float animationPosition, float animationSpeed, float partialTick)
    {
        // If the entity has no TDMG capability, the handles keep whatever visibility the
        // previously rendered entity left on the shared model.
        DefaultTDMGCapabilityHandler.getDefaultTDMGCap(living).ifPresent(defaultTDMGCap -> {
            ItemStackHandler stackHandler = defaultTDMGCap.getStackHandler();
            // Slot 0 controls the left handle and slot 1 the right. Each handle is visible unless
            // its slot's stack tests empty.
            model.leftHandle.visible = !stackHandler.getStackInSlot(0).func_190926_b();
            model.rightHandle.visible = !stackHandler.getStackInSlot(1).func_190926_b();
        });
    }

    @Override
    protected TDMGHarnessModel<R> getWearableModel(R living)
    {
        return tdmgHarnessModel;
    }

    @Override
    protected ResourceLocation getWearableTexture(R living, WOFWearablesCapabilityHandler.WearableSlots wearableSlot)
    {
        return TDMG_HARNESS_TEX;
    }
}
