// Replacement for the lyonheart library's wire renderer, written from its callers.
package com.github.gardelio.lyonheart.client.render.renderer;

import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.math.vector.Vector3d;

// A wire as a four-sided tube along a sagging curve between two points (relative to the pose).
public class WireRenderer {
    private static final int SEGMENTS = 16;

    public static RenderType getWireRenderType(ITexture texture) {
        return RenderHelper.EnumLyonheartRenderTypes.DEFAULT.getRenderType(texture);
    }

    // A wire longer than the distance sags so its arc is that long (parabola); -1 or a shorter
    // length draws it straight.
    public static void renderWireWithCurvature(MatrixStack matrixStack, IVertexBuilder builder, Vector3d start, Vector3d end, double wireLength, double radius, int packedLight) {
        double distance = end.func_178788_d(start).func_72433_c();
        double sag = wireLength > distance && distance > 0D ? Math.sqrt(3D * distance * (wireLength - distance) / 8D) : 0D;
        Vector3d[] points = new Vector3d[SEGMENTS + 1];
        for (int i = 0; i <= SEGMENTS; i++) {
            double t = (double) i / SEGMENTS;
            points[i] = start.func_178787_e(end.func_178788_d(start).func_186678_a(t)).func_72441_c(0D, -4D * sag * t * (1D - t), 0D);
        }
        MatrixStack.Entry pose = matrixStack.func_227866_c_();
        float v = 0F;
        for (int i = 0; i < SEGMENTS; i++) {
            Vector3d from = points[i], to = points[i + 1];
            Vector3d direction = to.func_178788_d(from);
            if (direction.func_189985_c() < 1.0E-12D) continue;
            Vector3d side = direction.func_72431_c(new Vector3d(0D, 1D, 0D));
            if (side.func_189985_c() < 1.0E-12D) side = direction.func_72431_c(new Vector3d(1D, 0D, 0D));
            side = side.func_72432_b().func_186678_a(radius);
            Vector3d up = direction.func_72431_c(side).func_72432_b().func_186678_a(radius);
            float nextV = v + (float) (direction.func_72433_c() / (2D * radius));
            Vector3d[] offsets = {side.func_178787_e(up), side.func_178788_d(up), side.func_186678_a(-1D).func_178788_d(up), side.func_186678_a(-1D).func_178787_e(up)};
            for (int k = 0; k < 4; k++) {
                Vector3d o1 = offsets[k], o2 = offsets[(k + 1) % 4];
                Vector3d normal = o1.func_178787_e(o2).func_72432_b();
                quadVertex(builder, pose, from.func_178787_e(o1), 0F, v, packedLight, normal);
                quadVertex(builder, pose, from.func_178787_e(o2), 1F, v, packedLight, normal);
                quadVertex(builder, pose, to.func_178787_e(o2), 1F, nextV, packedLight, normal);
                quadVertex(builder, pose, to.func_178787_e(o1), 0F, nextV, packedLight, normal);
            }
            v = nextV;
        }
    }

    private static void quadVertex(IVertexBuilder builder, MatrixStack.Entry pose, Vector3d position, float u, float v, int light, Vector3d normal) {
        RenderHelper.vertex(builder, pose, (float) position.field_72450_a, (float) position.field_72448_b, (float) position.field_72449_c, u, v, light, 1F, 1F, 1F, 1F,
                (float) normal.field_72450_a, (float) normal.field_72448_b, (float) normal.field_72449_c);
    }
}
