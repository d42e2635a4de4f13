// Replacement for the lyonheart library's cuboid body renderer, written from its callers.
package com.github.gardelio.lyonheart.client.render.renderer;

import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.util.Tuple;

// Draws a box spanned from pos by three edges; each face pair is textured from (0,0) along its
// tuple's (u edge, v edge) in pixels, so a scaled edge scales its texture span too.
public class BodyRenderer {
    private CuboidBody body;
    private Vec3f pos = new Vec3f(0F, 0F, 0F);
    private int light = ShapeRenderer.FULL_LIGHT;

    private BodyRenderer() {
    }

    public static BodyRenderer get() {
        return new BodyRenderer();
    }

    public BodyRenderer body(CuboidBody body) {
        this.body = body;
        return this;
    }

    public BodyRenderer pos(float x, float y, float z) {
        this.pos = new Vec3f(x, y, z);
        return this;
    }

    public BodyRenderer light(int packedLight) {
        this.light = packedLight;
        return this;
    }

    // cull: true draws the outside of each face only, false also the inside.
    public void render(MatrixStack matrixStack, IVertexBuilder builder, ITexture texture, boolean cull) {
        if (body == null) return;
        face(matrixStack, builder, texture, cull, body.e1, body.e2, body.e3, body.t1);
        face(matrixStack, builder, texture, cull, body.e1, body.e3, body.e2, body.t2);
        face(matrixStack, builder, texture, cull, body.e2, body.e3, body.e1, body.t3);
    }

    // The pair of faces spanned by a and b: one at pos, one shifted by c, facing away from each other.
    private void face(MatrixStack matrixStack, IVertexBuilder builder, ITexture texture, boolean cull, Vec3f a, Vec3f b, Vec3f c, Tuple<Vec2f, Vec2f> tex) {
        Vec2f texU = tex.func_76341_a(), texV = tex.func_76340_b();
        Vec2f base = new Vec2f(Math.max(0F, -texU.x) + Math.max(0F, -texV.x), Math.max(0F, -texU.y) + Math.max(0F, -texV.y));
        Vec3f normal = ShapeRenderer.normal(a, b);
        // The normal of a x b must point away from the box: away from c.
        boolean towardC = normal.x * c.x + normal.y * c.y + normal.z * c.z > 0F;
        for (int side = 0; side < 2; side++) {
            float shift = side;
            Vec3f[] corners = new Vec3f[4];
            Vec2f[] uvs = new Vec2f[4];
            for (int i = 0; i < 4; i++) {
                float s = i == 1 || i == 2 ? 1F : 0F;
                float t = i >= 2 ? 1F : 0F;
                corners[i] = new Vec3f(pos.x + s * a.x + t * b.x + shift * c.x, pos.y + s * a.y + t * b.y + shift * c.y, pos.z + s * a.z + t * b.z + shift * c.z);
                uvs[i] = new Vec2f((base.x + s * texU.x + t * texV.x) / texture.getWidth(), (base.y + s * texU.y + t * texV.y) / texture.getHeight());
            }
            // The face at pos faces away from c, the shifted one toward c's direction.
            boolean back = (side == 0) == towardC;
            ShapeRenderer.emitQuad(matrixStack, builder, corners, uvs, normal, light, 1F, 1F, 1F, 1F, back);
            if (!cull) ShapeRenderer.emitQuad(matrixStack, builder, corners, uvs, normal, light, 1F, 1F, 1F, 1F, !back);
        }
    }

    public static class CuboidBody {
        public final Vec3f e1, e2, e3;
        public final Tuple<Vec2f, Vec2f> t1, t2, t3;

        public CuboidBody(Vec3f e1, Vec3f e2, Vec3f e3, Tuple<Vec2f, Vec2f> t1, Tuple<Vec2f, Vec2f> t2, Tuple<Vec2f, Vec2f> t3) {
            this.e1 = e1;
            this.e2 = e2;
            this.e3 = e3;
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
        }
    }
}
