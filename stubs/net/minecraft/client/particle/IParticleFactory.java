// Stand-in for Minecraft's particle factory.
package net.minecraft.client.particle;

import javax.annotation.Nullable;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.IParticleData;

public interface IParticleFactory<T extends IParticleData> {
    @Nullable
    Particle func_199234_a(T type, ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);
}
