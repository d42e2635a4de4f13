/*
 * Plays a looping boost sound that follows one player, keeping at most one instance per entity id
 * in a shared map. Each playSound call restarts the 15 tick lifetime, so the sound lasts only
 * while calls keep coming. The tick fades it over the last 10 ticks and stops it when the lifetime
 * runs out or the player is removed.
 */
package com.github.gardelio.wingsoffreedom.client.sound;

import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.message.WOFMessageHandler;
import com.github.gardelio.wingsoffreedom.common.message.WOFPlayClientSoundMessage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.TickableSound;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.SoundCategory;

public class TDMGBoostSound extends TickableSound {
	
	private static final int TOTAL_EXPIRATION_TIME = 15;
	/**
	 * Keyed by entity id; stopSound removes the entry so the next playSound builds a new instance.
	 */
	protected static final Map<Integer, TDMGBoostSound> PLAYING_SOUNDS = new HashMap<>();
	protected PlayerEntity player;
	protected int expirationTime = TOTAL_EXPIRATION_TIME;
	
	protected TDMGBoostSound(PlayerEntity player) {
		super(WOFInit.SoundEvent.TDMG_BOOST.get(), SoundCategory.PLAYERS);
		this.player = player;
		field_147659_g = true;
		field_147665_h = 0;
		field_147662_b = 1;
	}
	
	public static void playSound(PlayerEntity player) {
		TDMGBoostSound currentSound = PLAYING_SOUNDS.get(player.func_145782_y());
		// A new instance is also made when the sound manager no longer has the stored one active.
		if(currentSound == null || !Minecraft.func_71410_x().func_147118_V().func_215294_c(currentSound)) {
			currentSound = new TDMGBoostSound(player);
			Minecraft.func_71410_x().func_147118_V().func_147682_a(currentSound);
			PLAYING_SOUNDS.put(player.func_145782_y(), currentSound);
		}
		currentSound.expirationTime = TOTAL_EXPIRATION_TIME;
	}
	
	public static void stopSound(PlayerEntity player) {
		TDMGBoostSound currentSound = PLAYING_SOUNDS.get(player.func_145782_y());
		if(currentSound != null) {
			currentSound.func_239509_o_();
			PLAYING_SOUNDS.remove(player.func_145782_y());
		}
	}
	
	public static void sendToAllTracking(PlayerEntity player) {
		CompoundNBT nbt = new CompoundNBT();
		nbt.func_74768_a("PlayerId", player.func_145782_y());
		// Only asks the server, with sound type 1 and the player's entity id; nothing plays
		// locally here.
		WOFMessageHandler.MAIN_CHANNEL.sendToServer(new WOFPlayClientSoundMessage(1, nbt));
	}
	
	@Override
	public void func_73660_a() {
		if(!player.field_70128_L) {
			field_147660_d = (float) player.func_226277_ct_();
			field_147661_e = (float) player.func_226278_cu_();
			field_147658_f = (float) player.func_226281_cx_();
			// Volume follows the remaining ticks: 10 gives 1, 5 gives 0.5, 0 gives 0.
			if(expirationTime <= 10)
				field_147662_b = expirationTime / 10F;
			else
				field_147662_b = 1;
		}
		// The count is compared before it is decremented, so with no refresh the sound stops on
		// its 16th tick, when the count reads 0.
		if(expirationTime-- <= 0 || player.field_70128_L)
			stopSound(player);
	}
	
}
