// Stand-in for Minecraft's block renderer dispatcher: records each block model drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.block.BlockState;
import net.minecraftforge.client.model.data.IModelData;

/**
 * Records the state, the pose's translation and the light instead of drawing the model, and does
 * so even for invisible blocks.
 */
public class BlockRendererDispatcher {
    public void renderBlock(BlockState state, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay, IModelData modelData) {
        net.minecraft.util.math.vector.Matrix4f pose = matrixStack.func_227866_c_().func_227870_a_();
        RenderSystem.recordDraw("block " + state + " at " + pose.get(0, 3) + "," + pose.get(1, 3) + "," + pose.get(2, 3)
                + " light " + Integer.toHexString(combinedLight));
    }
}
