// Stand-in for Minecraft's buffer builder: keeps the vertices it is given.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.vertex.VertexFormat;

/**
 * Keeps vertices in a list rather than encoding them into a byte buffer, so the size passed in is
 * ignored and every element is kept whether or not the format has it.
 */
public class BufferBuilder implements IVertexBuilder {
    private final List<Vertex> vertices = new ArrayList<>();
    private Vertex current = new Vertex();
    private boolean building;
    private int drawMode;
    private VertexFormat format;

    public BufferBuilder(int bufferSize) {
    }

    public void func_181668_a(int glMode, VertexFormat format) {
        if (building)
            throw new IllegalStateException("Already building!");
        building = true;
        drawMode = glMode;
        this.format = format;
        vertices.clear();
        current = new Vertex();
    }

    public void func_178977_d() {
        if (!building)
            throw new IllegalStateException("Not building!");
        building = false;
    }

    public boolean func_227834_j_() {
        return building;
    }

    @Override
    public IVertexBuilder func_225582_a_(double x, double y, double z) {
        current.x = (float) x;
        current.y = (float) y;
        current.z = (float) z;
        return this;
    }

    @Override
    public IVertexBuilder func_225586_a_(int red, int green, int blue, int alpha) {
        current.color = (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | (blue & 255);
        return this;
    }

    @Override
    public IVertexBuilder func_225583_a_(float u, float v) {
        current.u = u;
        current.v = v;
        return this;
    }

    @Override
    public IVertexBuilder func_225585_a_(int u, int v) {
        current.overlay = (v & 0xFFFF) << 16 | (u & 0xFFFF);
        return this;
    }

    @Override
    public IVertexBuilder func_225587_b_(int u, int v) {
        current.light = (v & 0xFFFF) << 16 | (u & 0xFFFF);
        return this;
    }

    @Override
    public IVertexBuilder func_225584_a_(float x, float y, float z) {
        current.nx = x;
        current.ny = y;
        current.nz = z;
        return this;
    }

    @Override
    public void func_181675_d() {
        vertices.add(current);
        current = new Vertex();
    }

    // Vertices ended so far (since the last begin), for a run to inspect.
    public List<Vertex> getVertices() {
        return Collections.unmodifiableList(vertices);
    }

    public int getDrawMode() {
        return drawMode;
    }

    public VertexFormat getVertexFormat() {
        return format;
    }

    void reset() {
        vertices.clear();
        current = new Vertex();
        building = false;
    }

    public static final class Vertex {
        public float x, y, z, u, v, nx, ny, nz;
        public int color = -1, overlay, light;

        @Override
        public String toString() {
            return String.format("(%.4f, %.4f, %.4f) uv(%.4f, %.4f) color %08x light %08x", x, y, z, u, v, color, light);
        }
    }
}
