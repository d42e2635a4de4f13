// Replacement for the lyonheart library's model renderer with item parts, written from its callers.
package com.github.gardelio.lyonheart.client.render.renderer;

import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3f;

// A model part that also carries parts which are not boxes (item models). Rendering the holder
// only queues those parts with the current pose and light; renderQueuedModelRendererParts draws them.
public class ModelRendererWithParts extends ModelRenderer {
    private static final List<QueuedPart> QUEUE = new ArrayList<>();

    protected final List<ModelRendererPart> parts = new ArrayList<>();

    public ModelRendererWithParts(Model model) {
        super(model);
    }

    public ModelRendererWithParts addPart(ModelRendererPart part) {
        parts.add(part);
        return this;
    }

    @Override
    public void func_228309_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (field_78806_j && !parts.isEmpty()) {
            matrixStack.func_227860_a_();
            func_228307_a_(matrixStack);
            for (ModelRendererPart part : parts) {
                if (!part.visible) continue;
                matrixStack.func_227860_a_();
                part.applyTransform(matrixStack);
                part.enqueue(matrixStack, packedLight, packedOverlay);
                matrixStack.func_227865_b_();
            }
            matrixStack.func_227865_b_();
        }
        super.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    // Draws and clears the queue, with the client's own buffer source.
    public static void renderQueuedModelRendererParts() {
        if (QUEUE.isEmpty()) return;
        List<QueuedPart> toDraw = new ArrayList<>(QUEUE);
        QUEUE.clear();
        IRenderTypeBuffer.Impl buffer = Minecraft.func_71410_x().func_228019_au_().func_228487_b_();
        for (QueuedPart queued : toDraw) {
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(queued.stack, ItemCameraTransforms.TransformType.NONE, queued.light, queued.overlay, queued.pose, buffer);
        }
        buffer.func_228461_a_();
    }

    private static final class QueuedPart {
        final ItemStack stack;
        final MatrixStack pose;
        final int light;
        final int overlay;

        QueuedPart(ItemStack stack, MatrixStack pose, int light, int overlay) {
            this.stack = stack;
            this.pose = pose;
            this.light = light;
            this.overlay = overlay;
        }
    }

    // Placed in the holder's space: position in model pixels, rotation in degrees (Z, Y, X), then scale.
    public abstract static class ModelRendererPart {
        public boolean visible = true;
        protected float x, y, z;
        protected float xRot, yRot, zRot;
        protected float xScale = 1F, yScale = 1F, zScale = 1F;

        public ModelRendererPart pos(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public ModelRendererPart rot(float x, float y, float z) {
            this.xRot = x;
            this.yRot = y;
            this.zRot = z;
            return this;
        }

        public ModelRendererPart scale(float x, float y, float z) {
            this.xScale = x;
            this.yScale = y;
            this.zScale = z;
            return this;
        }

        protected void applyTransform(MatrixStack matrixStack) {
            matrixStack.func_227861_a_(x / 16F, y / 16F, z / 16F);
            if (zRot != 0F) matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(zRot));
            if (yRot != 0F) matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(yRot));
            if (xRot != 0F) matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(xRot));
            matrixStack.func_227862_a_(xScale, yScale, zScale);
        }

        protected abstract void enqueue(MatrixStack matrixStack, int packedLight, int packedOverlay);
    }

    // An item model as a part; setItemOverride replaces the drawn stack until set again (null: default).
    public static class ItemModelRendererPart extends ModelRendererPart {
        protected final ItemStack stack;
        @Nullable
        protected ItemStack itemOverride;

        public ItemModelRendererPart(ItemStack stack) {
            this.stack = stack;
        }

        public void setItemOverride(@Nullable ItemStack itemOverride) {
            this.itemOverride = itemOverride;
        }

        @Override
        protected void enqueue(MatrixStack matrixStack, int packedLight, int packedOverlay) {
            ItemStack toDraw = itemOverride != null ? itemOverride : stack;
            if (!toDraw.func_190926_b()) QUEUE.add(new QueuedPart(toDraw, RenderHelper.getMatrixStackCopy(matrixStack), packedLight, packedOverlay));
        }
    }
}
