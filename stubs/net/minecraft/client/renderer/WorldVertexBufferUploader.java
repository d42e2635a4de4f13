// Stand-in for Minecraft's vertex uploader: "draws" a finished buffer into the draw log and empties it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;

public class WorldVertexBufferUploader {
    public static void func_181679_a(BufferBuilder buffer) {
        RenderSystem.recordDraw("buffer mode " + buffer.getDrawMode() + " format " + buffer.getVertexFormat() + " vertices " + buffer.getVertices());
        buffer.reset();
    }
}
