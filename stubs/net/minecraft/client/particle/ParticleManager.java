// Stand-in for Minecraft's particle engine: holds factories, makes, ticks and keeps the live particles (draws nothing).
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleType;
import net.minecraft.util.ResourceLocation;

/**
 * Starts with no factories, where the real manager registers every built-in particle type when
 * made, and each factory gets a one-frame sprite set named after its type instead of sprites
 * loaded from resources.
 */
public class ParticleManager {
    private final Map<ParticleType<?>, IParticleFactory<?>> factories = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    private ClientWorld world;

    public ParticleManager(ClientWorld world) {
        this.world = world;
    }

    public void func_215311_a(@Nullable ClientWorld world) {
        this.world = world;
        this.particles.clear();
    }

    public <T extends IParticleData> void func_215234_a(ParticleType<T> type, IParticleMetaFactory<T> metaFactory) {
        ResourceLocation name = type.getRegistryName();
        factories.put(type, metaFactory.create(new AnimatedSprite(name == null ? new ResourceLocation("missingno") : name)));
    }

    // The particle types with a factory, for the host's report.
    public java.util.Set<ParticleType<?>> getFactoryTypes() {
        return java.util.Collections.unmodifiableSet(factories.keySet());
    }

    @Nullable
    public Particle func_199280_a(IParticleData data, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        Particle particle = makeParticle(data, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null)
            func_78873_a(particle);
        return particle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private <T extends IParticleData> Particle makeParticle(T data, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        IParticleFactory<T> factory = (IParticleFactory<T>) factories.get(data.func_197554_b());
        return factory == null ? null : factory.func_199234_a(data, world, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /**
     * Adds at once and without a cap; the real manager queues the particle for the next tick and
     * keeps a bounded number per render type.
     */
    public void func_78873_a(Particle particle) {
        particles.add(particle);
    }

    public void func_78868_a() {
        for (Particle particle : new ArrayList<>(particles))
            particle.func_189213_a();
        particles.removeIf(p -> !p.func_187113_k());
    }

    @FunctionalInterface
    public interface IParticleMetaFactory<T extends IParticleData> {
        IParticleFactory<T> create(IAnimatedSprite sprite);
    }

    // A sprite set of one sprite per frame; the stand-in has one frame named after the particle type.
    static class AnimatedSprite implements IAnimatedSprite {
        private final List<TextureAtlasSprite> sprites = new ArrayList<>();

        AnimatedSprite(ResourceLocation name) {
            sprites.add(new TextureAtlasSprite(name));
        }

        @Override
        public TextureAtlasSprite func_217591_a(int age, int maxAge) {
            return sprites.get(age * (sprites.size() - 1) / Math.max(maxAge, 1));
        }

        @Override
        public TextureAtlasSprite func_217590_a(Random random) {
            return sprites.get(random.nextInt(sprites.size()));
        }
    }
}
