// Stand-in for Mojang's vertex builder.
package com.mojang.blaze3d.vertex;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;

public interface IVertexBuilder {
    IVertexBuilder func_225582_a_(double x, double y, double z);

    IVertexBuilder func_225586_a_(int red, int green, int blue, int alpha);

    IVertexBuilder func_225583_a_(float u, float v);

    IVertexBuilder func_225585_a_(int u, int v);

    IVertexBuilder func_225587_b_(int u, int v);

    IVertexBuilder func_225584_a_(float x, float y, float z);

    void func_181675_d();

    default void func_225588_a_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v,
            int packedOverlay, int packedLight, float normalX, float normalY, float normalZ) {
        func_225582_a_(x, y, z);
        func_227885_a_(red, green, blue, alpha);
        func_225583_a_(u, v);
        func_227891_b_(packedOverlay);
        func_227886_a_(packedLight);
        func_225584_a_(normalX, normalY, normalZ);
        func_181675_d();
    }

    default IVertexBuilder func_227885_a_(float red, float green, float blue, float alpha) {
        return func_225586_a_((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    default IVertexBuilder func_227886_a_(int packedLight) {
        return func_225587_b_(packedLight & 0xFFFF, packedLight >> 16 & 0xFFFF);
    }

    default IVertexBuilder func_227891_b_(int packedOverlay) {
        return func_225585_a_(packedOverlay & 0xFFFF, packedOverlay >> 16 & 0xFFFF);
    }

    default IVertexBuilder func_227888_a_(Matrix4f matrix, float x, float y, float z) {
        float tx = matrix.get(0, 0) * x + matrix.get(0, 1) * y + matrix.get(0, 2) * z + matrix.get(0, 3);
        float ty = matrix.get(1, 0) * x + matrix.get(1, 1) * y + matrix.get(1, 2) * z + matrix.get(1, 3);
        float tz = matrix.get(2, 0) * x + matrix.get(2, 1) * y + matrix.get(2, 2) * z + matrix.get(2, 3);
        return func_225582_a_(tx, ty, tz);
    }

    default IVertexBuilder func_227887_a_(Matrix3f matrix, float x, float y, float z) {
        float tx = matrix.get(0, 0) * x + matrix.get(0, 1) * y + matrix.get(0, 2) * z;
        float ty = matrix.get(1, 0) * x + matrix.get(1, 1) * y + matrix.get(1, 2) * z;
        float tz = matrix.get(2, 0) * x + matrix.get(2, 1) * y + matrix.get(2, 2) * z;
        return func_225584_a_(tx, ty, tz);
    }
}
