// Replacement for the lyonheart library's quad shape renderer, written from its callers.
package com.github.gardelio.lyonheart.client.render.renderer;

import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.Minecraft;

// Draws one textured quad: spanned from pos (blocks) by two edges, textured from texPos (pixels)
// along two texture edges. A negative texture edge component runs the texture backwards.
public class ShapeRenderer {
    // Ticks each frame of an animated texture is shown.
    private static final int FRAME_TICKS = 2;
    // Full brightness unless light() is given.
    static final int FULL_LIGHT = 0xF000F0;

    private QuadShape shape;
    private Vec2f texPos = new Vec2f(0F, 0F);
    private Vec3f pos = new Vec3f(0F, 0F, 0F);
    private boolean animated = false;
    private int light = FULL_LIGHT;

    private ShapeRenderer() {
    }

    // Always a fresh builder, so nothing carries over from the previous shape.
    public static ShapeRenderer get() {
        return new ShapeRenderer();
    }

    public ShapeRenderer shape(QuadShape shape) {
        this.shape = shape;
        return this;
    }

    public ShapeRenderer texPos(float u, float v) {
        this.texPos = new Vec2f(u, v);
        return this;
    }

    public ShapeRenderer pos(float x, float y, float z) {
        this.pos = new Vec3f(x, y, z);
        return this;
    }

    // Plays the texture's frames (stacked downward, each as tall as the quad's texture span) over time.
    public ShapeRenderer animated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public ShapeRenderer light(int packedLight) {
        this.light = packedLight;
        return this;
    }

    // cull: true draws the front side only, false also the back side.
    public void render(MatrixStack matrixStack, IVertexBuilder builder, boolean cull, ITexture texture) {
        if (shape == null) return;
        float frameOffset = animated ? animationFrame(texture, Math.abs(shape.texEdgeU.y) + Math.abs(shape.texEdgeV.y)) : 0F;
        Vec2f base = new Vec2f(texPos.x + Math.max(0F, -shape.texEdgeU.x) + Math.max(0F, -shape.texEdgeV.x),
                texPos.y + Math.max(0F, -shape.texEdgeU.y) + Math.max(0F, -shape.texEdgeV.y) + frameOffset);
        Vec3f[] corners = new Vec3f[4];
        Vec2f[] uvs = new Vec2f[4];
        for (int i = 0; i < 4; i++) {
            float a = i == 1 || i == 2 ? 1F : 0F;
            float b = i >= 2 ? 1F : 0F;
            corners[i] = new Vec3f(pos.x + a * shape.edgeU.x + b * shape.edgeV.x, pos.y + a * shape.edgeU.y + b * shape.edgeV.y, pos.z + a * shape.edgeU.z + b * shape.edgeV.z);
            uvs[i] = new Vec2f((base.x + a * shape.texEdgeU.x + b * shape.texEdgeV.x) / texture.getWidth(), (base.y + a * shape.texEdgeU.y + b * shape.texEdgeV.y) / texture.getHeight());
        }
        Vec3f normal = normal(shape.edgeU, shape.edgeV);
        emitQuad(matrixStack, builder, corners, uvs, normal, light, 1F, 1F, 1F, 1F, false);
        if (!cull) emitQuad(matrixStack, builder, corners, uvs, normal, light, 1F, 1F, 1F, 1F, true);
    }

    static float animationFrame(ITexture texture, float frameHeight) {
        if (frameHeight <= 0F) return 0F;
        int frames = Math.max(1, (int) (texture.getHeight() / frameHeight));
        long time = Minecraft.func_71410_x() != null && Minecraft.func_71410_x().field_71441_e != null ? Minecraft.func_71410_x().field_71441_e.func_82737_E() : 0L;
        return (int) ((time / FRAME_TICKS) % frames) * frameHeight;
    }

    static Vec3f normal(Vec3f a, Vec3f b) {
        float x = a.y * b.z - a.z * b.y, y = a.z * b.x - a.x * b.z, z = a.x * b.y - a.y * b.x;
        float length = (float) Math.sqrt(x * x + y * y + z * z);
        return length == 0F ? new Vec3f(0F, 1F, 0F) : new Vec3f(x / length, y / length, z / length);
    }

    static void emitQuad(MatrixStack matrixStack, IVertexBuilder builder, Vec3f[] corners, Vec2f[] uvs, Vec3f normal, int light, float red, float green, float blue, float alpha, boolean back) {
        MatrixStack.Entry pose = matrixStack.func_227866_c_();
        float sign = back ? -1F : 1F;
        for (int n = 0; n < 4; n++) {
            int i = back ? 3 - n : n;
            RenderHelper.vertex(builder, pose, corners[i].x, corners[i].y, corners[i].z, uvs[i].x, uvs[i].y, light, red, green, blue, alpha, sign * normal.x, sign * normal.y, sign * normal.z);
        }
    }

    // A quad spanned by two edges (blocks) with texture edges in pixels.
    public static class QuadShape {
        public final Vec3f edgeU;
        public final Vec3f edgeV;
        public final Vec2f texEdgeU;
        public final Vec2f texEdgeV;

        public QuadShape(Vec3f edgeU, Vec3f edgeV, Vec2f texEdgeU, Vec2f texEdgeV) {
            this.edgeU = edgeU;
            this.edgeV = edgeV;
            this.texEdgeU = texEdgeU;
            this.texEdgeV = texEdgeV;
        }
    }
}
