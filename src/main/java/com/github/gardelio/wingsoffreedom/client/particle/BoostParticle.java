/*
 * Builds a sprite particle whose speed decays geometrically until it is removed after a random
 * number of updates. The constructor takes the caller's speed unchanged and randomizes size,
 * limit, one grey level for all colour channels, and alpha. Each func_189213_a call copies
 * field_187126_f/g/h into field_187123_c/d/e and refreshes the sprite from animatedSprite. It then
 * passes the speed to func_187110_a and damps it. The factory shares one IAnimatedSprite among all
 * particles it builds.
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
@ParametersAreNonnullByDefault
public class BoostParticle extends SpriteTexturedParticle
{
	/**
	 * Kept so every update, not only the constructor, can pass it to func_217566_b.
	 */
	protected final IAnimatedSprite animatedSprite;

	protected BoostParticle(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, IAnimatedSprite animatedSprite)
	{
		super(world, x, y, z);
		this.animatedSprite = animatedSprite;

		this.field_187129_i = xSpeed;
		this.field_187130_j = ySpeed;
		this.field_187131_k = zSpeed;
		this.field_70544_f = 0.075F + this.field_187136_p.nextFloat() * 0.05F;
		// nextFloat() is in [0, 1), so the limit is 60..119 updates.
		this.field_70547_e = (int) (this.field_187136_p.nextFloat() * 60.0D + 60.0D);
		this.func_70541_f(1.2F);
		this.func_217568_a(animatedSprite);

		// One shared value in [0.95, 1.0) for all three channels keeps the tint neutral.
		float color = 0.95F + this.field_187136_p.nextFloat() * 0.05F;
		this.field_70552_h = color;
		this.field_70553_i = color;
		this.field_70551_j = color;
		this.field_82339_as = 0.6F + this.field_187136_p.nextFloat() * 0.2F;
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

		// Post-increment means the check sees the old counter. With a limit of 60, the particle
		// updates 60 times and is removed on the 61st call.
		if (this.field_70546_d++ >= this.field_70547_e)
		{
			this.func_187112_i();
		}
		else
		{
			this.func_217566_b(animatedSprite);
			// Motion is applied before damping, so the first move uses the full caller speed.
			// After 10 calls, the speed is 0.9^10 ≈ 0.35 of it.
			this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
			this.field_187129_i *= 0.9D;
			this.field_187130_j *= 0.9D;
			this.field_187131_k *= 0.9D;

			// When field_187132_l is set, x and z are scaled again by 0.7, so each call multiplies
			// them by 0.9 × 0.7 = 0.63 overall.
			if (this.field_187132_l)
			{
				this.field_187129_i *= 0.7D;
				this.field_187131_k *= 0.7D;
			}
		}
	}

	@ParametersAreNonnullByDefault
	public static class Factory implements IParticleFactory<BasicParticleType>
	{
		private final IAnimatedSprite spriteSet;

		public Factory(IAnimatedSprite spriteSet)
		{
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z,
				double xSpeed, double ySpeed, double zSpeed)
		{
			return new BoostParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}
}
