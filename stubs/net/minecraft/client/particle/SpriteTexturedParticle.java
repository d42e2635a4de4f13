// Stand-in for Minecraft's sprite-textured particle.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.world.ClientWorld;

public abstract class SpriteTexturedParticle extends TexturedParticle {
    protected TextureAtlasSprite field_217569_E;

    protected SpriteTexturedParticle(ClientWorld world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected SpriteTexturedParticle(ClientWorld world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);
    }

    protected void func_217567_a(TextureAtlasSprite sprite) {
        this.field_217569_E = sprite;
    }

    public void func_217566_b(IAnimatedSprite sprite) {
        func_217567_a(sprite.func_217591_a(this.field_70546_d, this.field_70547_e));
    }

    public void func_217568_a(IAnimatedSprite sprite) {
        func_217567_a(sprite.func_217590_a(this.field_187136_p));
    }
}
