// Replacement for the lyonheart library's render layer interface, written from its callers.
package com.github.gardelio.lyonheart.client.util.interfaces;

import net.minecraft.client.renderer.RenderType;

// Blocks implementing this get their render layer set at client setup (LyonheartClientInit).
public interface IRenderLayer {
    default RenderType getRenderLayer() {
        return RenderType.func_228641_d_();
    }
}
