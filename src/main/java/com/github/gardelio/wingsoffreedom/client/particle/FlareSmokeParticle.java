/*
 * Builds a long-lived sprite particle that starts from a randomly scattered copy of the caller's
 * speed, then slows and sinks gently. The constructor randomizes speed per axis, size, limit and
 * each colour channel separately. Each func_189213_a call copies field_187126_f/g/h into
 * field_187123_c/d/e, refreshes the sprite, and adds a small downward pull. It then passes the
 * motion to func_187110_a and damps it by 0.9. func_187112_i is called once the counter reaches
 * its limit.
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
public class FlareSmokeParticle extends SpriteTexturedParticle
{
	private final IAnimatedSprite animatedSprite;

	protected FlareSmokeParticle(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, IAnimatedSprite animatedSprite)
	{
		super(world, x, y, z);
		this.animatedSprite = animatedSprite;
		
		// (Math.random() * 2 - 1) lies in [-1, 1), so each axis gets up to ±0.15 added to the
		// caller's speed.
		this.field_187129_i = xSpeed + ((Math.random() * 2.0) - 1.0) * 0.15;
		this.field_187130_j = ySpeed + ((Math.random() * 2.0) - 1.0) * 0.15;
		this.field_187131_k = zSpeed + ((Math.random() * 2.0) - 1.0) * 0.15;
		this.field_70544_f = 1.3F + this.field_187136_p.nextFloat() * 0.3F;
		// The limit is 550..649 updates.
		this.field_70547_e = (int)(this.field_187136_p.nextFloat() * 100.0 + 550.0);
		this.func_217568_a(animatedSprite);
		this.field_82339_as = 0.9F;
		
		// Each channel draws its own value in [0.85, 1.0), so the tint varies slightly from
		// particle to particle.
		this.field_70552_h = 0.85F + (float)Math.random() * 0.15F;
		this.field_70553_i = 0.85F + (float)Math.random() * 0.15F;
		this.field_70551_j = 0.85F + (float)Math.random() * 0.15F;
	}

	@Override
	public void func_189213_a()
	{
		this.field_187123_c = this.field_187126_f;
		this.field_187124_d = this.field_187127_g;
		this.field_187125_e = this.field_187128_h;
		
		// The counter is compared before incrementing, so the particle is removed on the call
		// after it has run its limit number of updates.
		if(this.field_70546_d++ >= this.field_70547_e)
		{
			this.func_187112_i();
		}
		else
		{
			this.func_217566_b(this.animatedSprite);
			// The pull is applied before damping, so vertical speed settles where j = 0.9(j −
			// 0.0001). That gives about −0.0009 stored and −0.001 passed to func_187110_a per
			// call.
			this.field_187130_j -= 0.0001;
			this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
			this.field_187129_i *= 0.9;
			this.field_187130_j *= 0.9;
			this.field_187131_k *= 0.9;
			
			// When field_187132_l is set, x and z are also scaled by 0.7, a combined 0.63 per
			// call.
			if(this.field_187132_l)
			{
				this.field_187129_i *= 0.7;
				this.field_187131_k *= 0.7;
			}
		}
	}

	@Override
	public IParticleRenderType func_217558_b()
	{
		return IParticleRenderType.field_217603_c;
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
			return new FlareSmokeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
			
	}
}
