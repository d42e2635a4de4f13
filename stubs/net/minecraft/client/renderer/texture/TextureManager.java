// Stand-in for Minecraft's texture manager: records what gets bound.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private ResourceLocation bound;

    public void func_110577_a(ResourceLocation location) {
        bound = location;
        RenderSystem.recordDraw("bind texture " + location);
    }

    // The texture bound last, for a run to inspect.
    public ResourceLocation getBoundTexture() {
        return bound;
    }
}
