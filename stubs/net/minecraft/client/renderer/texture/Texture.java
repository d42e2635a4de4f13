// Stand-in for Minecraft's texture (no GL object).
package net.minecraft.client.renderer.texture;

public abstract class Texture {
}
