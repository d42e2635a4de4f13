// Stand-in for Minecraft's textured particle.
package net.minecraft.client.particle;

import net.minecraft.client.world.ClientWorld;

public abstract class TexturedParticle extends Particle {
    protected float field_70544_f;

    protected TexturedParticle(ClientWorld world, double x, double y, double z) {
        super(world, x, y, z);
        this.field_70544_f = 0.1F * (this.field_187136_p.nextFloat() * 0.5F + 0.5F) * 2.0F;
    }

    protected TexturedParticle(ClientWorld world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);
        this.field_70544_f = 0.1F * (this.field_187136_p.nextFloat() * 0.5F + 0.5F) * 2.0F;
    }

    @Override
    public Particle func_70541_f(float scale) {
        this.field_70544_f *= scale;
        return super.func_70541_f(scale);
    }
}
