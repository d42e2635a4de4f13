// Stand-in for Minecraft's render type buffers.
package net.minecraft.client.renderer;

public class RenderTypeBuffers {
    /**
     * No fixed buffers, unlike Minecraft's, which keeps one per block layer.
     */
    private final IRenderTypeBuffer.Impl field_228480_b_ = IRenderTypeBuffer.func_228455_a_(new BufferBuilder(256));

    public IRenderTypeBuffer.Impl func_228487_b_() {
        return field_228480_b_;
    }
}
