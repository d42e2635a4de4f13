/*
 * Builds a slow-drifting sprite particle that fades out near the end of its run. The constructor
 * seeds motion, size, alpha, grey colour and a counter limit. Each func_189213_a call advances the
 * counter, adds tiny random sideways nudges and a constant downward pull, and passes the motion to
 * func_187110_a. It calls func_187112_i once the limit is reached or alpha is used up. The nested
 * factory keeps one IAnimatedSprite and builds every particle from it.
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
public class BlastFurnaceSmokeParticle extends SpriteTexturedParticle
{
	protected BlastFurnaceSmokeParticle(ClientWorld worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double motionXIn, double motionYIn, double motionZIn, IAnimatedSprite sprite)
	{
		super(worldIn, xCoordIn, yCoordIn, zCoordIn);
		// Subtracted from field_187130_j on every update, so the vertical motion drops by 3.0E-6
		// per call.
		this.field_70545_g = 3.0E-6F;

		this.func_70541_f((float)(2.0 + Math.random() * 2.0));
		this.func_187115_a(0.25F, 0.25F);

		// nextInt(100) returns 0..99, so the limit is 400..499 updates.
		this.field_70547_e = this.field_187136_p.nextInt(100) + 400;
		this.func_217568_a(sprite);

		this.field_187129_i = motionXIn;
		// Adds an upward bias in [0, 0.002) on top of the caller's vertical speed.
		this.field_187130_j = motionYIn + this.field_187136_p.nextFloat() / 500.0F;
		this.field_187131_k = motionZIn;

		this.field_82339_as = 0.9F;
		this.field_70552_h = 0.5F;
		this.field_70553_i = 0.5F;
		this.field_70551_j = 0.5F;
	}

	public void func_189213_a()
	{
		this.field_187123_c = this.field_187126_f;
		this.field_187124_d = this.field_187127_g;
		this.field_187125_e = this.field_187128_h;

		// The counter is compared before it is incremented. The else branch also runs once
		// field_82339_as has fallen to 0 or below, so a fully faded particle is removed even
		// before its limit.
		if (this.field_70546_d++ < this.field_70547_e && !(this.field_82339_as <= 0.0F))
		{
			// Each horizontal axis gets a nudge in [0, 0.0002) with a random sign, so the drift
			// wanders without a fixed direction.
			this.field_187129_i += (double)(this.field_187136_p.nextFloat() / 5000.0F * (field_187136_p.nextBoolean() ? 1 : -1));
			this.field_187131_k += (double)(this.field_187136_p.nextFloat() / 5000.0F * (field_187136_p.nextBoolean() ? 1 : -1));
			this.field_187130_j -= (double)this.field_70545_g;
			this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);

			// Fading starts 60 calls before the limit, and 0.9 / 0.015 = 60 steps empties alpha at
			// about the same time. For example, a limit of 450 starts fading at counter 390.
			if (this.field_70546_d >= this.field_70547_e - 60 && this.field_82339_as > 0.01F)
			{
				this.field_82339_as -= 0.015F;
			}
		}
		else
		{
			this.func_187112_i();
		}
	}

	public IParticleRenderType func_217558_b()
	{
		return IParticleRenderType.field_217603_c;
	}
	
	public static class BlastFurnaceSmokeFactory implements IParticleFactory<BasicParticleType>
	{
		private final IAnimatedSprite sprites;

		public BlastFurnaceSmokeFactory(IAnimatedSprite sprite)
		{
			sprites = sprite;
		}

		@Override
		public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed)
		{
			return new BlastFurnaceSmokeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
		}
	}
}
