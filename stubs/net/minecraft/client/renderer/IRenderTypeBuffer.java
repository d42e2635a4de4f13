// Stand-in for Minecraft's render type buffer source.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.IVertexBuilder;

public interface IRenderTypeBuffer {
    IVertexBuilder getBuffer(RenderType renderType);

    static IRenderTypeBuffer.Impl func_228455_a_(BufferBuilder buffer) {
        return func_228456_a_(new HashMap<>(), buffer);
    }

    static IRenderTypeBuffer.Impl func_228456_a_(Map<RenderType, BufferBuilder> fixedBuffers, BufferBuilder buffer) {
        return new IRenderTypeBuffer.Impl(buffer, fixedBuffers);
    }

    // One buffer per render type; finishing draws them (into the draw log) in the order they were first asked for.
    class Impl implements IRenderTypeBuffer {
        protected final BufferBuilder field_228457_a_;
        protected final Map<RenderType, BufferBuilder> field_228458_b_;
        private final Map<RenderType, BufferBuilder> used = new LinkedHashMap<>();

        protected Impl(BufferBuilder buffer, Map<RenderType, BufferBuilder> fixedBuffers) {
            this.field_228457_a_ = buffer;
            this.field_228458_b_ = fixedBuffers;
        }

        @Override
        public IVertexBuilder getBuffer(RenderType renderType) {
            BufferBuilder builder = used.get(renderType);
            if (builder == null) {
                // The shared buffer is never used, and each new type gets its own builder, while
                // vanilla draws the previous type before reusing the shared one.
                builder = field_228458_b_.getOrDefault(renderType, new BufferBuilder(renderType.func_228662_o_()));
                builder.func_181668_a(renderType.func_228665_r_(), renderType.func_228664_q_());
                used.put(renderType, builder);
            }
            return builder;
        }

        public void func_228461_a_() {
            for (RenderType type : used.keySet().toArray(new RenderType[0]))
                func_228462_a_(type);
        }

        public void func_228462_a_(RenderType renderType) {
            BufferBuilder builder = used.remove(renderType);
            if (builder != null)
                renderType.func_228631_a_(builder, 0, 0, 0);
        }
    }
}
