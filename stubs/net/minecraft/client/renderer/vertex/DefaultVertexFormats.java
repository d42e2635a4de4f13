// Stand-in for Minecraft's default vertex formats.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    /**
     * Formats here carry names, no elements.
     */
    public static final VertexFormat field_176600_a = new VertexFormat("BLOCK");
    public static final VertexFormat field_227849_i_ = new VertexFormat("ENTITY");
    public static final VertexFormat field_181706_f = new VertexFormat("POSITION_COLOR");
}
