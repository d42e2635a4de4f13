// Stand-in for Minecraft's model part: rotation point, angles, boxes and children; render walks the tree into the vertex builder.
package net.minecraft.client.renderer.model;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;

public class ModelRenderer {
    private float field_78801_a = 64.0F;
    private float field_78799_b = 32.0F;
    private int field_78803_o;
    private int field_78813_p;
    public float field_78800_c;
    public float field_78797_d;
    public float field_78798_e;
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    public boolean field_78809_i;
    public boolean field_78806_j = true;
    private final List<ModelBox> field_78804_l = new ArrayList<>();
    private final List<ModelRenderer> field_78805_m = new ArrayList<>();

    public ModelRenderer(Model model) {
        model.accept(this);
        func_78787_b(model.field_78090_t, model.field_78089_u);
    }

    public ModelRenderer(Model model, int texOffX, int texOffY) {
        this(model.field_78090_t, model.field_78089_u, texOffX, texOffY);
        model.accept(this);
    }

    public ModelRenderer(int textureWidth, int textureHeight, int texOffX, int texOffY) {
        func_78787_b(textureWidth, textureHeight);
        func_78784_a(texOffX, texOffY);
    }

    public void func_217177_a(ModelRenderer other) {
        this.field_78795_f = other.field_78795_f;
        this.field_78796_g = other.field_78796_g;
        this.field_78808_h = other.field_78808_h;
        this.field_78800_c = other.field_78800_c;
        this.field_78797_d = other.field_78797_d;
        this.field_78798_e = other.field_78798_e;
    }

    public void func_78792_a(ModelRenderer child) {
        field_78805_m.add(child);
    }

    public ModelRenderer func_78784_a(int x, int y) {
        this.field_78803_o = x;
        this.field_78813_p = y;
        return this;
    }

    public ModelRenderer func_78787_b(int width, int height) {
        this.field_78801_a = width;
        this.field_78799_b = height;
        return this;
    }

    public void func_228301_a_(float x, float y, float z, float width, float height, float depth, float delta) {
        addBox(x, y, z, width, height, depth, delta, delta, delta, field_78809_i);
    }

    public void func_228303_a_(float x, float y, float z, float width, float height, float depth, float delta, boolean mirror) {
        addBox(x, y, z, width, height, depth, delta, delta, delta, mirror);
    }

    private void addBox(float x, float y, float z, float width, float height, float depth, float dx, float dy, float dz, boolean mirror) {
        field_78804_l.add(new ModelBox(field_78803_o, field_78813_p, x, y, z, width, height, depth, dx, dy, dz, mirror, field_78801_a, field_78799_b));
    }

    public void func_78793_a(float x, float y, float z) {
        this.field_78800_c = x;
        this.field_78797_d = y;
        this.field_78798_e = z;
    }

    public void func_228308_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay) {
        func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void func_228309_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (!field_78806_j || field_78804_l.isEmpty() && field_78805_m.isEmpty())
            return;
        matrixStack.func_227860_a_();
        func_228307_a_(matrixStack);
        func_228306_a_(matrixStack.func_227866_c_(), buffer, packedLight, packedOverlay, red, green, blue, alpha);
        for (ModelRenderer child : field_78805_m)
            child.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        matrixStack.func_227865_b_();
    }

    public void func_228307_a_(MatrixStack matrixStack) {
        matrixStack.func_227861_a_(field_78800_c / 16.0F, field_78797_d / 16.0F, field_78798_e / 16.0F);
        if (field_78808_h != 0.0F)
            matrixStack.func_227863_a_(new Quaternion(new Vector3f(0.0F, 0.0F, 1.0F), field_78808_h, false));
        if (field_78796_g != 0.0F)
            matrixStack.func_227863_a_(new Quaternion(new Vector3f(0.0F, 1.0F, 0.0F), field_78796_g, false));
        if (field_78795_f != 0.0F)
            matrixStack.func_227863_a_(new Quaternion(new Vector3f(1.0F, 0.0F, 0.0F), field_78795_f, false));
    }

    private void func_228306_a_(MatrixStack.Entry entry, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        Matrix4f pose = entry.func_227870_a_();
        Matrix3f normal = entry.func_227872_b_();
        for (ModelBox box : field_78804_l) {
            for (ModelBox.Quad quad : box.quads) {
                float nx = normal.get(0, 0) * quad.nx + normal.get(0, 1) * quad.ny + normal.get(0, 2) * quad.nz;
                float ny = normal.get(1, 0) * quad.nx + normal.get(1, 1) * quad.ny + normal.get(1, 2) * quad.nz;
                float nz = normal.get(2, 0) * quad.nx + normal.get(2, 1) * quad.ny + normal.get(2, 2) * quad.nz;
                for (float[] v : quad.vertices) {
                    float x = v[0] / 16.0F, y = v[1] / 16.0F, z = v[2] / 16.0F;
                    float tx = pose.get(0, 0) * x + pose.get(0, 1) * y + pose.get(0, 2) * z + pose.get(0, 3);
                    float ty = pose.get(1, 0) * x + pose.get(1, 1) * y + pose.get(1, 2) * z + pose.get(1, 3);
                    float tz = pose.get(2, 0) * x + pose.get(2, 1) * y + pose.get(2, 2) * z + pose.get(2, 3);
                    buffer.func_225588_a_(tx, ty, tz, red, green, blue, alpha, v[3], v[4], packedOverlay, packedLight, nx, ny, nz);
                }
            }
        }
    }

    // A box as six textured quads, laid out on the texture like vanilla's.
    static final class ModelBox {
        final List<Quad> quads = new ArrayList<>();

        ModelBox(int texX, int texY, float x, float y, float z, float width, float height, float depth, float dx, float dy, float dz,
                boolean mirror, float texWidth, float texHeight) {
            float x2 = x + width + dx, y2 = y + height + dy, z2 = z + depth + dz;
            x -= dx;
            y -= dy;
            z -= dz;
            if (mirror) {
                float t = x2;
                x2 = x;
                x = t;
            }
            float[] v7 = {x, y, z}, v0 = {x2, y, z}, v1 = {x2, y2, z}, v2 = {x, y2, z};
            float[] v3 = {x, y, z2}, v4 = {x2, y, z2}, v5 = {x2, y2, z2}, v6 = {x, y2, z2};
            float u0 = texX, u1 = texX + depth, u2 = texX + depth + width, u3 = texX + depth + width + width;
            float u4 = texX + depth + width + depth, u5 = texX + depth + width + depth + width;
            float t0 = texY, t1 = texY + depth, t2 = texY + depth + height;
            float m = mirror ? -1.0F : 1.0F;
            quads.add(new Quad(new float[][] {v4, v0, v1, v5}, u2, t1, u4, t2, texWidth, texHeight, mirror, m, 0, 0));
            quads.add(new Quad(new float[][] {v7, v3, v6, v2}, u0, t1, u1, t2, texWidth, texHeight, mirror, -m, 0, 0));
            quads.add(new Quad(new float[][] {v4, v3, v7, v0}, u1, t0, u2, t1, texWidth, texHeight, mirror, 0, -1, 0));
            quads.add(new Quad(new float[][] {v1, v2, v6, v5}, u2, t1, u3, t0, texWidth, texHeight, mirror, 0, 1, 0));
            quads.add(new Quad(new float[][] {v0, v7, v2, v1}, u1, t1, u2, t2, texWidth, texHeight, mirror, 0, 0, -1));
            quads.add(new Quad(new float[][] {v3, v4, v5, v6}, u4, t1, u5, t2, texWidth, texHeight, mirror, 0, 0, 1));
        }

        static final class Quad {
            final float[][] vertices = new float[4][];
            final float nx, ny, nz;

            Quad(float[][] pos, float uA, float vA, float uB, float vB, float texWidth, float texHeight, boolean mirror, float nx, float ny, float nz) {
                float[][] uv = {{uB, vA}, {uA, vA}, {uA, vB}, {uB, vB}};
                for (int i = 0; i < 4; i++) {
                    int j = mirror ? 3 - i : i;
                    vertices[i] = new float[] {pos[j][0], pos[j][1], pos[j][2], uv[j][0] / texWidth, uv[j][1] / texHeight};
                }
                this.nx = nx;
                this.ny = ny;
                this.nz = nz;
            }
        }
    }
}
