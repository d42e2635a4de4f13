// Stand-in for Minecraft's vertex format (named only).
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
    private final String name;

    /**
     * Holds only a name; vanilla builds a format from its vertex elements.
     */
    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
