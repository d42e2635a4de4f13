/*
 * Renders the part workshop, a structure made of a main block and a slave block. For the item
 * form, it draws the main block model and then the slave block model one unit along negative x.
 * For the placed block, it draws nothing itself. Instead it passes the tile entity, matrix, light
 * and partial tick to the tile entity's holo GUI when one of type PartWorkshopHoloGui is attached.
 */
package com.github.gardelio.wingsoffreedom.client.render.renderer;

import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.client.render.renderer.CompactRenderer;
import com.github.gardelio.wingsoffreedom.client.gui.part_workshop_holo_gui.PartWorkshopHoloGui;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.part_workshop.PartWorkshopMainTileEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.model.data.EmptyModelData;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class PartWorkshopCompactRenderer extends CompactRenderer<PartWorkshopMainTileEntity>
{
    public static final PartWorkshopCompactRenderer INSTANCE = new PartWorkshopCompactRenderer();

    public void renderItem(ItemStack stack, ItemCameraTransforms.TransformType transformType, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, boolean isInHand)
    {
        Minecraft.func_71410_x().func_175602_ab().renderBlock(WOFInit.Block.PART_WORKSHOP_MAIN.get().func_176223_P(), matrixStack, buffer, packedLight, packedOverlay, EmptyModelData.INSTANCE);
        matrixStack.func_227860_a_();
        // The slave is placed one block toward negative x of the main block, inside a push/pop
        // scope so the caller's matrix is left unchanged.
        matrixStack.func_227861_a_(-1, 0, 0);
        Minecraft.func_71410_x().func_175602_ab().renderBlock(WOFInit.Block.PART_WORKSHOP_SLAVE.get().func_176223_P(), matrixStack, buffer, packedLight, packedOverlay, EmptyModelData.INSTANCE);
        matrixStack.func_227865_b_();
    }

    @Override
    public void renderTileEntity(PartWorkshopMainTileEntity tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, float partialTick)
    {
        // When the tile entity has no holo GUI of this type, the placed block produces no output
        // from this renderer.
        TEHoloGuiCapabilityHandler.getHoloGuiAs(tileEntity, PartWorkshopHoloGui.class).ifPresent(partWorkshopHoloGui -> partWorkshopHoloGui.enqueueRenderInWorld(tileEntity, matrixStack, packedLight, partialTick));
    }
}
