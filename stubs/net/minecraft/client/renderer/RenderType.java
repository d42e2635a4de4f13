// Stand-in for Minecraft's render type: a named vertex format and draw mode; setup and clear only run when drawn.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;
import org.lwjgl.opengl.GL11;

public class RenderType {
    private static final RenderType CUTOUT_MIPPED = new RenderType("cutout_mipped", DefaultVertexFormats.field_176600_a, GL11.GL_QUADS, 131072, true, false, () -> {}, () -> {});
    private static final Map<ResourceLocation, RenderType> ENTITY_CUTOUT_NO_CULL = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, RenderType> ENTITY_TRANSLUCENT = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, RenderType> ENTITY_SOLID = new ConcurrentHashMap<>();

    private final String name;
    private final VertexFormat vertexFormat;
    private final int drawMode;
    private final int bufferSize;
    private final Runnable setupTask;
    private final Runnable clearTask;

    /**
     * useDelegate and needsSorting are dropped, while vanilla keeps both.
     */
    public RenderType(String name, VertexFormat format, int drawMode, int bufferSize, boolean useDelegate, boolean needsSorting,
            Runnable setupTask, Runnable clearTask) {
        this.name = name;
        this.vertexFormat = format;
        this.drawMode = drawMode;
        this.bufferSize = bufferSize;
        this.setupTask = setupTask;
        this.clearTask = clearTask;
    }

    public static RenderType func_228641_d_() {
        return CUTOUT_MIPPED;
    }

    public static RenderType func_228634_a_(ResourceLocation texture) {
        return ENTITY_SOLID.computeIfAbsent(texture, t -> new RenderType("entity_solid[" + t + "]",
                DefaultVertexFormats.field_227849_i_, GL11.GL_QUADS, 256, true, false, () -> {}, () -> {}));
    }

    public static RenderType func_228640_c_(ResourceLocation texture) {
        return ENTITY_CUTOUT_NO_CULL.computeIfAbsent(texture, t -> new RenderType("entity_cutout_no_cull[" + t + "]",
                DefaultVertexFormats.field_227849_i_, GL11.GL_QUADS, 256, true, false, () -> {}, () -> {}));
    }

    public static RenderType func_228644_e_(ResourceLocation texture) {
        return ENTITY_TRANSLUCENT.computeIfAbsent(texture, t -> new RenderType("entity_translucent[" + t + "]",
                DefaultVertexFormats.field_227849_i_, GL11.GL_QUADS, 256, true, true, () -> {}, () -> {}));
    }

    // Draws the buffer: setup, "upload" into the draw log, clear.
    public void func_228631_a_(BufferBuilder buffer, int cameraX, int cameraY, int cameraZ) {
        // The camera position is ignored, while vanilla uses it to sort translucent vertices
        // before drawing. setupTask and clearTask are no-ops for every type built in this class.
        if (buffer.func_227834_j_()) {
            buffer.func_178977_d();
            setupTask.run();
            RenderSystem.recordDraw("render type " + name + " vertices " + buffer.getVertices());
            buffer.reset();
            clearTask.run();
        }
    }

    public VertexFormat func_228664_q_() {
        return vertexFormat;
    }

    public int func_228665_r_() {
        return drawMode;
    }

    public int func_228662_o_() {
        return bufferSize;
    }

    @Override
    public String toString() {
        return name;
    }
}
