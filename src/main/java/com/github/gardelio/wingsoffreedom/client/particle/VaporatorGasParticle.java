/*
 * Builds a GasParticle variant that rises slowly and stays inside the unit cell it spawned in. The
 * constructor reuses GasParticle's setup, then replaces the limit and speeds and sets
 * field_190017_n to false. func_189213_a replaces the parent update without calling it, so the
 * parent's +0.003 lift does not apply. Each call moves the particle first, then caps its height at
 * 1.2 above spawn. It also holds x and z to a narrow band while the particle is low, and to
 * 0.15..0.85 of the cell throughout. The factory always uses scale 1.2F.
 */
package com.github.gardelio.wingsoffreedom.client.particle;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.util.math.MathHelper;

@MethodsReturnNonnullByDefault
public class VaporatorGasParticle extends GasParticle
{
	protected final double initialY;
	/**
	 * Field initializers run after the GasParticle constructor returns, so this reads
	 * field_187126_f as that constructor left it. Math.floor picks the right cell for negative
	 * values: -0.5 gives -1, so the bounds are -0.85..-0.15.
	 */
	protected final int initialX = (int) Math.floor(this.field_187126_f);
	protected final int initialZ = (int) Math.floor(this.field_187128_h);
	
	protected VaporatorGasParticle(ClientWorld world, float scale, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, IAnimatedSprite animatedSprite)
	{
		super(world, scale, x, y, z, xSpeed, ySpeed, zSpeed, animatedSprite);
		
		// Taken from the spawn argument, not from a field, and used as the base for both height
		// limits.
		this.initialY = y;
		
		this.field_190017_n = false;
		// Replaces the parent's limit with 100..149 updates.
		this.field_70547_e = (int)(this.field_187136_p.nextFloat() * 50.0D + 100.0D);
		// The caller speeds are re-added from scratch with much smaller jitter, ±0.005
		// horizontally and [0, 0.01) upward, so none of GasParticle's random speed remains.
		this.field_187129_i = xSpeed + ((Math.random() * 2.0) - 1.0) * 0.005;
		this.field_187130_j = ySpeed + Math.random() * 0.01;
		this.field_187131_k = zSpeed + ((Math.random() * 2.0) - 1.0) * 0.005;
	}
	
	@Override
	public void func_189213_a()
	{
		this.field_187123_c = this.field_187126_f;
		this.field_187124_d = this.field_187127_g;
		this.field_187125_e = this.field_187128_h;
		
		if(this.field_70546_d++ >= this.field_70547_e)
		{
			this.func_187112_i();
		}
		else
		{
			this.func_217566_b(this.animatedSprite);
			// The limits below run after the move, so an overshoot is pulled back within the same
			// call.
			this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
			
			// At 1.2 or more above spawn, the particle is pinned at exactly that height. Vertical
			// speed then stays zero, since nothing in this method adds to it.
			if(this.field_187127_g - this.initialY >= 1.2)
			{
				this.field_187130_j = 0d;
				this.field_187127_g = this.initialY + 1.2;
			}
			
			// Below 0.4 above spawn, x and z are clamped to 0.3..0.7 of the cell, so with initialX
			// 10, x stays in [10.3, 10.7]. Speed is not zeroed here.
			if(this.field_187127_g - this.initialY < 0.4)
			{
				this.field_187126_f = MathHelper.func_151237_a(this.field_187126_f, (double) this.initialX + 0.3, (double) this.initialX + 0.7);
				this.field_187128_h = MathHelper.func_151237_a(this.field_187128_h, (double) this.initialZ + 0.3, (double) this.initialZ + 0.7);
			}
			
			// Outside 0.15..0.85 of the cell, the speed on that axis is zeroed as well as clamped,
			// so the particle stops pushing against the wall.
			if(this.field_187126_f < this.initialX + 0.15 || this.field_187126_f > this.initialX + 0.85)
			{
				this.field_187129_i = 0d;
				this.field_187126_f = MathHelper.func_151237_a(this.field_187126_f, (double) this.initialX + 0.15, (double) this.initialX + 0.85);
			}
			
			if(this.field_187128_h < this.initialZ + 0.15 || this.field_187128_h > this.initialZ + 0.85)
			{
				this.field_187131_k = 0d;
				this.field_187128_h = MathHelper.func_151237_a(this.field_187128_h, (double) this.initialZ + 0.15, (double) this.initialZ + 0.85);
			}
			
			// Damping is light: horizontal speed keeps 99.9% per call and vertical 99%, so after
			// 100 calls vertical speed is about 0.37 of its value.
			this.field_187129_i *= 0.999;
			this.field_187130_j *= 0.99;
			this.field_187131_k *= 0.999;
			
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

		public Factory(IAnimatedSprite spriteSet)
		{
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z,
				double xSpeed, double ySpeed, double zSpeed) 
		{
			// Every particle from this factory gets scale 1.2F.
			return new VaporatorGasParticle(worldIn, 1.2F, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}
}
