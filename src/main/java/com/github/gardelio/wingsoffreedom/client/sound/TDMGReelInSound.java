/*
 * Plays a looping reel-in sound that follows one player, with one instance per entity id, and its
 * pitch rises with the latest reel-in distance. playSound both refreshes the 15 tick lifetime and
 * updates the distance, so the sound lasts only while calls keep coming. The tick fades volume
 * over the last 10 ticks and stops the sound once the lifetime runs out or the player is removed.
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

public class TDMGReelInSound extends TickableSound {
	
	private static final int TOTAL_EXPIRATION_TIME = 15;
	protected static final Map<Integer, TDMGReelInSound> PLAYING_SOUNDS = new HashMap<>();
	protected PlayerEntity player;
	protected double reelInDist = 0.2;
	protected int expirationTime = TOTAL_EXPIRATION_TIME;
	
	protected TDMGReelInSound(PlayerEntity player) {
		super(WOFInit.SoundEvent.TDMG_REEL_IN.get(), SoundCategory.PLAYERS);
		this.player = player;
		field_147659_g = true;
		field_147665_h = 0;
		// Starting volume only; the first tick with a live player sets it to 1.
		field_147662_b = 0.75F;
	}
	
	public static void playSound(PlayerEntity player, double reelInDist) {
		TDMGReelInSound currentSound = PLAYING_SOUNDS.get(player.func_145782_y());
		// A missing or no longer active instance is replaced and stored under the player's entity
		// id.
		if(currentSound == null || !Minecraft.func_71410_x().func_147118_V().func_215294_c(currentSound)) {
			currentSound = new TDMGReelInSound(player);
			Minecraft.func_71410_x().func_147118_V().func_147682_a(currentSound);
			PLAYING_SOUNDS.put(player.func_145782_y(), currentSound);
		}
		currentSound.reelInDist = reelInDist;
		currentSound.expirationTime = TOTAL_EXPIRATION_TIME;
	}
	
	public static void stopSound(PlayerEntity player) {
		TDMGReelInSound currentSound = PLAYING_SOUNDS.get(player.func_145782_y());
		if(currentSound != null) {
			currentSound.func_239509_o_();
			PLAYING_SOUNDS.remove(player.func_145782_y());
		}
	}
	
	public static void sendToAllTracking(PlayerEntity player, double reelInDist) {
		CompoundNBT nbt = new CompoundNBT();
		nbt.func_74768_a("PlayerId", player.func_145782_y());
		nbt.func_74780_a("ReelInDist", reelInDist);
		// Sends sound type 0 with the player id and distance to the server; nothing plays locally
		// here.
		WOFMessageHandler.MAIN_CHANNEL.sendToServer(new WOFPlayClientSoundMessage(0, nbt));
	}
	
	@Override
	public void func_73660_a() {
		if(!player.field_70128_L) {
			field_147660_d = (float) player.func_226277_ct_();
			field_147661_e = (float) player.func_226278_cu_();
			field_147658_f = (float) player.func_226281_cx_();
			// Pitch is 1.5 * reelInDist + 0.8, e.g. the default 0.2 gives 1.1 and 1.0 gives 2.3.
			field_147663_c = (float) (1.5 * reelInDist + 0.8);
			if(expirationTime <= 10)
				field_147662_b = expirationTime / 10F;
			else
				field_147662_b = 1;
		}
		// Checked before decrementing, so a sound that is not refreshed stops on its 16th tick,
		// with its volume already at 0.
		if(expirationTime-- <= 0 || player.field_70128_L)
			stopSound(player);
	}
	
}
