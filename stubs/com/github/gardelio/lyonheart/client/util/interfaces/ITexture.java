// Replacement for the lyonheart library's texture interface, written from its callers.
package com.github.gardelio.lyonheart.client.util.interfaces;

import net.minecraft.util.ResourceLocation;

public interface ITexture {
    ResourceLocation getResourceLocation();

    // Full texture size in pixels; texture positions everywhere are pixels of the whole sheet.
    // GUI sheets are 256 by 256 unless a texture says otherwise.
    default int getWidth() {
        return 256;
    }

    default int getHeight() {
        return 256;
    }
}
