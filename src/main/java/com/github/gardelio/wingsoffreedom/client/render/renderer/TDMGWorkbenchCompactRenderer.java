/*
 * Renders the TDMG workbench, a structure made of a main block and a slave block. The item form
 * draws the main block and the slave block one unit along negative x. The placed block first draws
 * the output stack lying flat on top. It then draws one stored part for each slot the current mode
 * lists, positioned by that slot's x and y values. Finally it passes rendering to the workbench
 * holo GUI if one is attached. Every item is turned by the block's orientation angle, so the
 * layout rotates with the block.
 */
package com.github.gardelio.wingsoffreedom.client.render.renderer;

import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.client.render.renderer.CompactRenderer;
import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.wingsoffreedom.client.gui.tdmg_workbench_holo_gui.TDMGWorkbenchHoloGui;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench.TDMGWorkbenchMainTileEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.model.data.EmptyModelData;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TDMGWorkbenchCompactRenderer extends CompactRenderer<TDMGWorkbenchMainTileEntity>
{
    public static final TDMGWorkbenchCompactRenderer INSTANCE = new TDMGWorkbenchCompactRenderer();

    public void renderItem(ItemStack stack, ItemCameraTransforms.TransformType transformType, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, boolean isInHand)
    {
        Minecraft.func_71410_x().func_175602_ab().renderBlock(WOFInit.Block.TDMG_WORKBENCH_MAIN.get().func_176223_P(), matrixStack, buffer, packedLight, packedOverlay, EmptyModelData.INSTANCE);
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(-1, 0, 0);
        Minecraft.func_71410_x().func_175602_ab().renderBlock(WOFInit.Block.TDMG_WORKBENCH_SLAVE.get().func_176223_P(), matrixStack, buffer, packedLight, packedOverlay, EmptyModelData.INSTANCE);
        matrixStack.func_227865_b_();
    }

    @Override
    public void renderTileEntity(TDMGWorkbenchMainTileEntity tileEntity, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, float partialTick)
    {
        matrixStack.func_227860_a_();
        // The output item is centred on the block's top face at y 1. It is turned by the negative
        // orientation angle about the vertical axis, then tipped -90 degrees about x so it lies
        // flat.
        matrixStack.func_227861_a_(0.5, 1, 0.5);
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-tileEntity.func_195044_w().func_177229_b(OrientableBlock.ORIENTATION).func_185119_l()));
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
        // A scale of 0.3243243 in x and y shrinks the item to about a third of a block, and 0.75
        // in z thins its depth.
        matrixStack.func_227862_a_(0.3243243f, 0.3243243f, 0.75f);
        Minecraft.func_71410_x().func_175599_af().func_229110_a_(tileEntity.getOutputStack(), ItemCameraTransforms.TransformType.NONE, packedLight, packedOverlay, matrixStack, buffer);
        matrixStack.func_227865_b_();
        matrixStack.func_227860_a_();
        // The zero offset leaves this outer scope equal to the caller's matrix, so it only
        // brackets the slot loop.
        matrixStack.func_227861_a_(0, 0, 0);
        for(TDMGWorkbenchMainTileEntity.ITDMGWorkbenchSlotType slotType : tileEntity.getMode().getSlotsToShow())
        {
            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(0.5, 1, 0.5);
            // This adds 90 degrees compared with the output item, so the slot layout is built in a
            // frame turned a quarter turn from it.
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90-tileEntity.func_195044_w().func_177229_b(OrientableBlock.ORIENTATION).func_185119_l()));
            // The offset 0.1621621549 is half the 0.3243243 item scale and is applied along x and
            // z together.
            matrixStack.func_227861_a_(-0.1621621549129486, 0, 0.1621621549129486);
            // The slot axes are swapped here: y moves along x as 0.5 - y, and x moves along z as x
            // - 0.5. A slot at (0.5, 0.5) therefore adds no offset.
            matrixStack.func_227861_a_(0.5-slotType.getYPos(), 0, slotType.getXPos()-0.5);
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90f));
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
            matrixStack.func_227862_a_(0.3243243f, 0.3243243f, 0.75f);
            // getMainPart is looked up by the slot's own index, so each listed slot shows the part
            // stored in it.
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(tileEntity.getMainPart(slotType.getSlotIndex()), ItemCameraTransforms.TransformType.NONE, packedLight, packedOverlay, matrixStack, buffer);
            matrixStack.func_227865_b_();
        }
        matrixStack.func_227865_b_();

        // Every offset above has been popped, so the holo GUI receives the caller's unchanged
        // matrix.
        TEHoloGuiCapabilityHandler.getHoloGuiAs(tileEntity, TDMGWorkbenchHoloGui.class).ifPresent(tdmgWorkbenchHoloGui -> tdmgWorkbenchHoloGui.enqueueRenderInWorld(tileEntity, matrixStack, packedLight, partialTick));
    }
}
