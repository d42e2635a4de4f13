// Stand-in for Minecraft's particle.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.world.ClientWorld;

public abstract class Particle {
    protected final ClientWorld field_187122_b;
    protected double field_187123_c;
    protected double field_187124_d;
    protected double field_187125_e;
    protected double field_187126_f;
    protected double field_187127_g;
    protected double field_187128_h;
    protected double field_187129_i;
    protected double field_187130_j;
    protected double field_187131_k;
    protected boolean field_187132_l;
    protected boolean field_190017_n = true;
    protected boolean field_187133_m;
    protected float field_187134_n = 0.6F;
    protected float field_187135_o = 1.8F;
    protected final Random field_187136_p = new Random();
    protected int field_70546_d;
    protected int field_70547_e;
    protected float field_70545_g;
    protected float field_70552_h = 1.0F;
    protected float field_70553_i = 1.0F;
    protected float field_70551_j = 1.0F;
    protected float field_82339_as = 1.0F;

    protected Particle(ClientWorld world, double x, double y, double z) {
        this.field_187122_b = world;
        func_187115_a(0.2F, 0.2F);
        this.field_187123_c = this.field_187126_f = x;
        this.field_187124_d = this.field_187127_g = y;
        this.field_187125_e = this.field_187128_h = z;
        this.field_70547_e = (int) (4.0F / (this.field_187136_p.nextFloat() * 0.9F + 0.1F));
    }

    /**
     * Takes the given speeds as they stand; the real constructor adds random jitter to each and
     * rescales the result.
     */
    public Particle(ClientWorld world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        this(world, x, y, z);
        this.field_187129_i = motionX;
        this.field_187130_j = motionY;
        this.field_187131_k = motionZ;
    }

    public Particle func_70541_f(float scale) {
        func_187115_a(0.2F * scale, 0.2F * scale);
        return this;
    }

    protected void func_187115_a(float width, float height) {
        this.field_187134_n = width;
        this.field_187135_o = height;
    }

    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        if (this.field_70546_d++ >= this.field_70547_e) {
            func_187112_i();
        } else {
            this.field_187130_j -= 0.04D * this.field_70545_g;
            func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
            // Unlike the real tick, horizontal motion gets no extra slowdown on the ground.
            this.field_187129_i *= 0.98D;
            this.field_187130_j *= 0.98D;
            this.field_187131_k *= 0.98D;
        }
    }

    // Moves by the given offset; no block collision in the stand-in.
    public void func_187110_a(double x, double y, double z) {
        this.field_187126_f += x;
        this.field_187127_g += y;
        this.field_187128_h += z;
        this.field_187132_l = false;
    }

    public abstract IParticleRenderType func_217558_b();

    /**
     * Always 0 here, where the real particle reads the light at its position.
     */
    public int func_189214_a(float partialTick) {
        return 0;
    }

    public void func_187112_i() {
        this.field_187133_m = true;
    }

    public boolean func_187113_k() {
        return !this.field_187133_m;
    }
}
