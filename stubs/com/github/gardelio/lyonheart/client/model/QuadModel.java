// Replacement for the lyonheart library's quad model, written from its callers.
package com.github.gardelio.lyonheart.client.model;

import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;

// Free quads over a list of vertex positions (blocks) and texture positions (pixels of the face's texture).
public class QuadModel {
    // Ticks per frame of an animated face texture (frames are square, stacked downward).
    private static final int FRAME_TICKS = 2;

    private final List<Vec3f> positions;
    private final List<Vec2f> texPositions;
    private final List<QuadModelTexture> textures;
    private final List<Face> faces;
    private final float zOffset;

    private QuadModel(QuadModelBuilder builder) {
        this.positions = Collections.unmodifiableList(new ArrayList<>(builder.positions));
        this.texPositions = Collections.unmodifiableList(new ArrayList<>(builder.texPositions));
        this.textures = Collections.unmodifiableList(new ArrayList<>(builder.textures));
        this.faces = Collections.unmodifiableList(new ArrayList<>(builder.faces));
        this.zOffset = builder.z;
    }

    public static QuadModelBuilder builder() {
        return new QuadModelBuilder();
    }

    public void render(MatrixStack matrixStack, IRenderTypeBuffer buffer, RenderType renderType, int packedLight, int packedOverlay) {
        IVertexBuilder builder = buffer.getBuffer(renderType);
        MatrixStack.Entry pose = matrixStack.func_227866_c_();
        long time = Minecraft.func_71410_x() != null && Minecraft.func_71410_x().field_71441_e != null ? Minecraft.func_71410_x().field_71441_e.func_82737_E() : 0L;
        for (Face face : faces) {
            QuadModelTexture texture = textures.get(face.texture);
            int light = face.brightnessType == 1 ? face.light : packedLight;
            float frameOffset = 0F;
            if (face.animated) {
                int frames = Math.max(1, texture.height / texture.width);
                frameOffset = (int) ((time / FRAME_TICKS) % frames) * texture.width;
            }
            Vec3f a = positions.get(face.pos[0]), b = positions.get(face.pos[1]), c = positions.get(face.pos[2]);
            float ux = b.x - a.x, uy = b.y - a.y, uz = b.z - a.z, vx = c.x - a.x, vy = c.y - a.y, vz = c.z - a.z;
            float nx = uy * vz - uz * vy, ny = uz * vx - ux * vz, nz = ux * vy - uy * vx;
            float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
            if (length > 0F) {
                nx /= length;
                ny /= length;
                nz /= length;
            }
            for (int i = 0; i < 4; i++) {
                Vec3f position = positions.get(face.pos[i]);
                Vec2f tex = texPositions.get(face.texPos[i]);
                RenderHelper.vertex(builder, pose, position.x, position.y, position.z + zOffset, tex.x / texture.width, (tex.y + frameOffset) / texture.height, light, 1F, 1F, 1F, 1F, nx, ny, nz);
            }
        }
    }

    private static final class Face {
        final int texture;
        final int[] pos;
        final int[] texPos;
        final int light;
        final int brightnessType;
        final boolean animated;

        Face(FaceBuilder builder) {
            this.texture = builder.texture;
            this.pos = builder.pos;
            this.texPos = builder.texPos;
            this.light = builder.light;
            this.brightnessType = builder.brightnessType;
            this.animated = builder.animated;
        }
    }

    public static class QuadModelBuilder {
        // Shifts the whole model along z (blocks).
        public float z = 0F;
        private final List<Vec3f> positions = new ArrayList<>();
        private final List<Vec2f> texPositions = new ArrayList<>();
        private final List<QuadModelTexture> textures = new ArrayList<>();
        private final List<Face> faces = new ArrayList<>();

        public QuadModelBuilder addPosition(float x, float y, float z) {
            positions.add(new Vec3f(x, y, z));
            return this;
        }

        // Appends offset copies of the listed vertices, in that order.
        public QuadModelBuilder addOffsetPositions(float dx, float dy, float dz, int... fromIndices) {
            for (int index : fromIndices) {
                Vec3f from = positions.get(index);
                positions.add(new Vec3f(from.x + dx, from.y + dy, from.z + dz));
            }
            return this;
        }

        public QuadModelBuilder addTexPosition(float u, float v) {
            texPositions.add(new Vec2f(u, v));
            return this;
        }

        public QuadModelBuilder addOffsetTexPositions(float du, float dv, int... fromIndices) {
            for (int index : fromIndices) {
                Vec2f from = texPositions.get(index);
                texPositions.add(new Vec2f(from.x + du, from.y + dv));
            }
            return this;
        }

        public QuadModelBuilder addTexture(QuadModelTexture texture) {
            textures.add(texture);
            return this;
        }

        public FaceBuilder addFace(int textureIndex) {
            return new FaceBuilder(this, textureIndex);
        }

        public QuadModel build() {
            return new QuadModel(this);
        }
    }

    public static class FaceBuilder {
        private final QuadModelBuilder modelBuilder;
        private final int texture;
        private int[] pos = new int[4];
        private int[] texPos = new int[4];
        private int light = 0;
        private int brightnessType = 0;
        private boolean animated = false;

        private FaceBuilder(QuadModelBuilder modelBuilder, int texture) {
            this.modelBuilder = modelBuilder;
            this.texture = texture;
        }

        public FaceBuilder pos(int a, int b, int c, int d) {
            this.pos = new int[] {a, b, c, d};
            return this;
        }

        public FaceBuilder texPos(int a, int b, int c, int d) {
            this.texPos = new int[] {a, b, c, d};
            return this;
        }

        public FaceBuilder light(int blockLight, int skyLight) {
            this.light = LightTexture.func_228451_a_(blockLight, skyLight);
            return this;
        }

        // 0: the light the model is rendered with; 1: this face's own light.
        public FaceBuilder setBrightnessType(int brightnessType) {
            this.brightnessType = brightnessType;
            return this;
        }

        public FaceBuilder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public QuadModelBuilder finishFace() {
            modelBuilder.faces.add(new Face(this));
            return modelBuilder;
        }
    }

    // A texture with its size in pixels.
    public static class QuadModelTexture {
        public final ITexture texture;
        public final int width;
        public final int height;

        public QuadModelTexture(ITexture texture, int width, int height) {
            this.texture = texture;
            this.width = width;
            this.height = height;
        }
    }
}
