// Stand-in for Minecraft's tile entity renderer dispatcher: one renderer per tile entity type.
package net.minecraft.client.renderer.tileentity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

public class TileEntityRendererDispatcher {
    public static final TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher();
    private final Map<TileEntityType<?>, TileEntityRenderer<?>> field_147559_m = new HashMap<>();

    private TileEntityRendererDispatcher() {
    }

    public <T extends TileEntity> void setSpecialRendererInternal(TileEntityType<T> type, TileEntityRenderer<? super T> renderer) {
        field_147559_m.put(type, renderer);
    }

    public Map<TileEntityType<?>, TileEntityRenderer<?>> getRenderers() {
        return Collections.unmodifiableMap(field_147559_m);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <E extends TileEntity> TileEntityRenderer<E> func_147547_b(E tileEntity) {
        return (TileEntityRenderer<E>) field_147559_m.get(tileEntity.func_200662_C());
    }

    // Draws a tile entity with its bound renderer, at the block origin the caller's matrix is at.
    public <E extends TileEntity> void func_228850_a_(E tileEntity, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight) {
        // Vanilla also skips a tile entity beyond its renderer's view distance and reads the light
        // from the world; here nothing is culled and the caller's light is used.
        TileEntityRenderer<E> renderer = func_147547_b(tileEntity);
        if (renderer != null)
            renderer.func_225616_a_(tileEntity, partialTicks, matrixStack, buffer, combinedLight, OverlayTexture.field_229196_a_);
    }
}
