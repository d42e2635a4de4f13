/*
 * Builds a short-lived tinted sprite particle that drifts upward while its speed is damped. The
 * factory chooses the size through func_70541_f, using a scale set on it beforehand. The
 * constructor adds small random jitter to the caller's speed and randomizes size, limit, alpha and
 * a bluish tint. Each func_189213_a call saves field_187126_f/g/h into field_187123_c/d/e,
 * refreshes the sprite, and adds lift. It then passes the motion to func_187110_a and damps it.
 * Removal happens once the counter reaches the limit.
 */
package com.github.gardelio.wingsoffreedom.client.particle;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;

@MethodsReturnNonnullByDefault
public class GasParticle extends SpriteTexturedParticle
{
	protected final IAnimatedSprite animatedSprite;

	/**
	 * The scale is passed straight to func_70541_f without any checks here.
	 */
	protected GasParticle(ClientWorld world, float scale, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, IAnimatedSprite animatedSprite)
	{
		super(world, x, y, z);
		this.animatedSprite = animatedSprite;
		// Horizontal jitter is ±0.04, while the vertical offset is only upward, in [0, 0.001).
		this.field_187129_i = xSpeed + ((Math.random() * 2.0) - 1.0) * 0.04;
		this.field_187130_j = ySpeed + (Math.random()) * 0.001;
		this.field_187131_k = zSpeed + ((Math.random() * 2.0) - 1.0) * 0.04;
		this.field_70544_f = 0.06F + this.field_187136_p.nextFloat() * 0.03F;
		// The limit is 20..39 updates.
		this.field_70547_e = (int) (this.field_187136_p.nextFloat() * 20.0 + 20.0);
		this.func_70541_f(scale);
		this.func_217568_a(animatedSprite);
		this.field_82339_as = 0.6F + this.field_187136_p.nextFloat() * 0.2F;
		// The channels start near 0.672, 0.768 and 0.894, each with up to 0.01 added
		// independently, so blue stays strongest.
		this.field_70552_h = 0.672F + this.field_187136_p.nextFloat() * 0.01f;
		this.field_70553_i = 0.768F + this.field_187136_p.nextFloat() * 0.01f;
		this.field_70551_j = 0.894F + this.field_187136_p.nextFloat() * 0.01f;
	}

	@Override
	public IParticleRenderType func_217558_b()
	{
		return IParticleRenderType.field_217603_c;
	}

	@Override
	public void func_189213_a()
	{
		this.field_187123_c = this.field_187126_f;
		this.field_187124_d = this.field_187127_g;
		this.field_187125_e = this.field_187128_h;
		if (this.field_70546_d++ >= this.field_70547_e)
		{
			this.func_187112_i();
		}
		else
		{
			this.func_217566_b(this.animatedSprite);
			// Lift is added before damping, so from any start the vertical speed converges to j =
			// 0.9(j + 0.003). That is 0.027 stored and 0.03 passed per call.
			this.field_187130_j += 0.003;
			this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
			this.field_187129_i *= 0.9;
			this.field_187130_j *= 0.9;
			this.field_187131_k *= 0.9;
			// On field_187132_l, x and z are additionally scaled by 0.7.
			if (this.field_187132_l)
			{
				this.field_187129_i *= 0.7;
				this.field_187131_k *= 0.7;
			}
		}
	}

	@ParametersAreNonnullByDefault
	public static class Factory implements IParticleFactory<BasicParticleType>
	{
		private final IAnimatedSprite spriteSet;
		/**
		 * Not final and not set by the constructor, so it holds 0.0F until setScale is called.
		 * Each particle takes whatever value it holds when built.
		 */
		private float scale;

		public Factory(IAnimatedSprite spriteSet)
		{
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z,
				double xSpeed, double ySpeed, double zSpeed)
		{
			return new GasParticle(worldIn, this.scale, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}

		/**
		 * Sets scale and returns this factory
		 * 
		 * @return This factory
		 */
		public IParticleFactory<BasicParticleType> setScale(float scale)
		{
			// Mutates this shared factory rather than a copy, so every later particle from this
			// instance uses the new scale, while earlier ones keep theirs.
			this.scale = scale;
			return this;
		}
	}
}
