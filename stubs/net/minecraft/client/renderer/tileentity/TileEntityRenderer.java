// Stand-in for Minecraft's tile entity renderer.
package net.minecraft.client.renderer.tileentity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.tileentity.TileEntity;

/**
 * Lacks vanilla's isGlobalRenderer hook, which returns false by default.
 */
public abstract class TileEntityRenderer<T extends TileEntity> {
    protected final TileEntityRendererDispatcher field_228858_b_;

    public TileEntityRenderer(TileEntityRendererDispatcher rendererDispatcher) {
        this.field_228858_b_ = rendererDispatcher;
    }

    public abstract void func_225616_a_(T tileEntity, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay);
}
