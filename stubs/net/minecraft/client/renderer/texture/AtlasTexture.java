// Stand-in for Minecraft's texture atlas: the sprites stitched into it.
package net.minecraft.client.renderer.texture;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class AtlasTexture extends Texture {
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");
    private final ResourceLocation textureLocation;
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();

    public AtlasTexture(ResourceLocation textureLocation) {
        this.textureLocation = textureLocation;
    }

    public ResourceLocation func_229223_g_() {
        return textureLocation;
    }

    // Stitches the named sprites (what TextureStitchEvent.Pre collected) into this atlas.
    public void stitch(Collection<ResourceLocation> spriteNames) {
        // Unlike vanilla, no images load; names just get sprite objects.
        for (ResourceLocation name : spriteNames)
            sprites.computeIfAbsent(name, TextureAtlasSprite::new);
    }

}
