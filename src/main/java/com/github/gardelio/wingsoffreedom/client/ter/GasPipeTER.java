/*
 * Draws the pipe's stored gas amount as white decimal text floating over the block. The offset,
 * scale and rotation set on the matrix stack place and orient the text before the font draws it.
 * The stack is then restored so later rendering is unaffected.
 */
package com.github.gardelio.wingsoffreedom.client.ter;

import com.github.gardelio.wingsoffreedom.common.block.gas_pipe.GasPipeTileEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.math.vector.Quaternion;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class GasPipeTER extends TileEntityRenderer<GasPipeTileEntity> {

    public GasPipeTER(TileEntityRendererDispatcher tileEntityRendererDispatcher) {
        super(tileEntityRendererDispatcher);
    }

    @Override
    public void func_225616_a_(GasPipeTileEntity tileEntity, float partialTick, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // Opaque white in ARGB, with all four bytes set.
        int color = 0xFFFFFFFF;

        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(0.45F, 0.7D, 0.43F);
        // Shrinks font units to 0.02 of a block; the negative y and z factors mirror those axes,
        // which together with the rotation below set the way the text faces.
        matrixStack.func_227862_a_(0.02F, -0.02F, -0.02F);
        // The final true means -90 is read as degrees, turning the text about the x axis.
        matrixStack.func_227863_a_(new Quaternion(-90, 0, 0, true));
        // The amount is converted with Integer.toString, so a stored amount of 250 shows as the
        // text 250.
        Minecraft.func_71410_x().field_71466_p.func_228079_a_(Integer.toString(tileEntity.getStoredGasAmount()), 0, 0, color, false, matrixStack.func_227866_c_().func_227870_a_(), buffer, false, 0, combinedLight);

        matrixStack.func_227865_b_();
    }
}
