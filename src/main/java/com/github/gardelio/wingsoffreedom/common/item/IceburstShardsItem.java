/*
 * Iceburst shards that react to light. As a player's inventory item or as a dropped item entity,
 * each update goes through doTick, which may emit gas particles, play a steaming sound and, in
 * strong light, lose one shard in an explosion. For players, only the first shards stack found is
 * processed, so several stacks do not multiply the effect. All effects run only when the world's
 * field_72995_K is false.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.common.item.base.BaseItem;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticleMessage;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticlePatternMessage;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.LightType;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class IceburstShardsItem extends BaseItem{
	/**
	 * Particles per doTick, indexed by light level 0 to 15: none below 8, one at 8 or 9, and two
	 * from 10 up.
	 */
	private static final int[] PARTICLE_NUM = new int[]{
			0, 0, 0, 0, 
			0, 0, 0, 0, 
			1, 1, 2, 2, 
			2, 2, 2, 2
		};
	
	public IceburstShardsItem(ItemGroup itemGroup){
		super(itemGroup);
	}
	
	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected){
		if(entity instanceof PlayerEntity){
			PlayerEntity player = (PlayerEntity)entity;
			NonNullList<ItemStack> items = player.field_71071_by.field_70462_a;
			// Only the first shards stack found in main inventory, then offhand, is ticked
			for(int i = 0; i < 2; i++){
				for(ItemStack currentStack : items){
					if(currentStack == stack){
						doTick(world, stack, entity);
						return;
					}

					if(currentStack.func_77973_b() == WOFInit.Item.ICEBURST_SHARDS.get()){
						return;
					}
				}
				
				// The second pass searches the offhand list. A stack found in neither list is
				// never ticked.
				items = player.field_71071_by.field_184439_c;
			}
		}
	}
	
	@Override
	public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity){
		// Always returns false, so the item entity's usual update is not cancelled.
		if(entity.field_70170_p != null){
			doTick(entity.field_70170_p, stack, entity);
		}
		
		return false;
	}
	
	private void doTick(World world, ItemStack stack, Entity entity){
		// Particles are scattered at random points inside this box, which is the entity's own box
		// widened by 0.15. The box height places the sound and the explosion three quarters of the
		// way up the entity.
		AxisAlignedBB boundingBox = entity.func_174813_aQ().func_186662_g(0.15D);
		int blockLight = world.func_226658_a_(LightType.BLOCK, entity.func_233580_cy_());
		
		if(!world.field_72995_K){
			// Only during daytime ticks 1 to 11999 of each day, sky light minus 7 counts as block
			// light. For example, sky light 15 gives 8, which is enough for particles.
			if(world.func_72820_D() % 24000 > 0 && world.func_72820_D() % 24000 < 12000)
				blockLight = Math.max(blockLight, world.func_226658_a_(LightType.SKY, entity.func_233580_cy_()) - 7);
			
			// For example, block light 10 gives PARTICLE_NUM[10] = 2 gas particles each tick. Each
			// one is sent to clients tracking the entity and to the entity itself.
			for(int i = 0; i < PARTICLE_NUM[blockLight]; i++){
				Vector3d pos = new Vector3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72339_c).func_72441_c(Math.random() * boundingBox.func_216364_b(), Math.random() * boundingBox.func_216360_c(), Math.random() * boundingBox.func_216362_d());

				LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), new SpawnParticleMessage(WOFInit.ParticleType.GAS.get(), pos.field_72450_a, pos.field_72448_b, pos.field_72449_c, 0D, 0.01D, 0D));
			}
			
			// The sound plays only at light levels that produce particles, with about a 1.5%
			// chance per tick and a pitch between 0.7 and 0.9.
			if(PARTICLE_NUM[blockLight] > 0 && Math.random() > 0.985f)
				world.func_184148_a(null, entity.func_226277_ct_(), entity.func_226278_cu_() + boundingBox.func_216360_c() * 0.75D, entity.func_226281_cx_(), WOFInit.SoundEvent.ICEBURST_STONE_STEAMING.get(), SoundCategory.PLAYERS, 0.5F, 0.7F + (float)Math.random() * 0.2F);
			
			// Players for whom func_184812_l_ or func_175149_v is true are exempt. Above light 12,
			// which only block light can reach since sky light contributes at most 15 - 7 = 8,
			// each tick has about a 2% chance to remove one shard. It then shows a sphere of 100
			// huge gas particles to the chunk's trackers and sets off a strength-2 explosion.
			if(!(entity instanceof PlayerEntity && (((PlayerEntity)entity).func_184812_l_() || entity.func_175149_v())) && blockLight > 12 && Math.random() > 0.98f){
				stack.func_190920_e(stack.func_190916_E() - 1);
				
				LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> world.func_175726_f(entity.func_233580_cy_())), new SpawnParticlePatternMessage(new SpawnParticlePatternMessage.SpherePattern(WOFInit.ParticleType.HUGE_GAS.get(), new Vector3d(entity.func_226277_ct_(), entity.func_226278_cu_() + boundingBox.func_216360_c() * 0.75D, entity.func_226281_cx_()), 0.75f, 100)));
				
				world.func_217385_a(null, entity.func_226277_ct_(), entity.func_226278_cu_() + boundingBox.func_216360_c() * 0.75D, entity.func_226281_cx_(), 2.0F, Explosion.Mode.BREAK);
			}
		}
	}
}
