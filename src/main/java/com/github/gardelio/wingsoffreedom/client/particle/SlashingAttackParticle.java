/*
 * Builds a stationary sprite particle that lasts only a few updates. The constructor passes zero
 * speeds to the parent, picks one random grey brightness for all channels, fixes the size, and
 * selects the sprite at once. func_189213_a only refreshes the sprite until the counter reaches 3,
 * then calls func_187112_i. func_189214_a returns a constant, and the render type is
 * field_217604_d.
 */
package com.github.gardelio.wingsoffreedom.client.particle;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class SlashingAttackParticle extends SpriteTexturedParticle
{
	private final IAnimatedSprite sprites;
	
	protected SlashingAttackParticle(ClientWorld world, double x, double y, double z, IAnimatedSprite animatedSprite) 
	{
		// Zero speeds go to the parent, and the update never hands any motion on.
		super(world, x, y, z, 0d, 0d, 0d);
		this.sprites = animatedSprite;
		// Because of the post-increment check, the sprite is refreshed at counter values 0, 1 and
		// 2, and the particle is removed on the fourth call.
		this.field_70547_e = 3;
		
		// The brightness lies in [0.6, 1.0) and is shared by all three channels.
		float brightness = this.field_187136_p.nextFloat() * 0.4f + 0.6f;
		this.field_70552_h = brightness;
		this.field_70553_i = brightness;
		this.field_70551_j = brightness;
		this.field_70544_f = 0.85f;
		
		// Selected immediately so the particle has a sprite before its first update.
		this.func_217566_b(animatedSprite);
	}
	
	// Full brightness regardless of surrounding light
	@Override
	public int func_189214_a(float partialTick)
	{
		return 0xF000F0;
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
			this.func_217566_b(this.sprites);
		}
	}
	
	@Override
	public IParticleRenderType func_217558_b()
	{
		return IParticleRenderType.field_217604_d;
	}
	
	/**
	 * Forge's OnlyIn marks the factory client-only. Its speed arguments are ignored.
	 */
	@OnlyIn(Dist.CLIENT)
	public static class Factory implements IParticleFactory<BasicParticleType>
	{
		private final IAnimatedSprite sprites;
		public Factory(IAnimatedSprite sprite)
		{
			this.sprites = sprite;
		}

		@Override
		public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z,
				double xSpeed, double ySpeed, double zSpeed) 
		{
			return new SlashingAttackParticle(worldIn, x, y, z, sprites);
		}	
	}
}
