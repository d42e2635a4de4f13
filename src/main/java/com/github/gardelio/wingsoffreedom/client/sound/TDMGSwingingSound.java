/*
 * Plays a looping sound that follows a player's position each tick while their TDM mode is active.
 * A counter from -1 to 20 rises while the player's motion value is above 0.5 and falls otherwise,
 * which fades the volume in and out. The sound stops once the capability or mode is gone, the
 * player is removed, or the counter is below zero while the motion value is at most 0.25.
 */
package com.github.gardelio.wingsoffreedom.client.sound;

import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;

import java.util.Optional;

import net.minecraft.client.audio.TickableSound;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.MathHelper;

public class TDMGSwingingSound extends TickableSound {
	
    private final ClientPlayerEntity player;
	private static final int FADE_IN_OUT_TIME = 20;
    private int time = 0;
    
	public TDMGSwingingSound(ClientPlayerEntity player) {
		super(SoundEvents.field_189426_aK, SoundCategory.PLAYERS);
		this.player = player;
		field_147659_g = true;
		field_147665_h = 0;
		// Used only until the first tick recomputes the volume.
		field_147662_b = 0.1F;
	}
	
	@Override
	public void func_73660_a() {
		Optional<TDMGMovementCapabilityHandler.TDMGMovementCap> tdmgMovementCap = TDMGMovementCapabilityHandler.getTDMGMovementCap(player);
		float playerVel = (float) player.func_213322_ci().func_189985_c();
	    if(player.field_70128_L || !tdmgMovementCap.isPresent() || !tdmgMovementCap.get().isTDMModeActive() || (time < 0 && playerVel <= 0.25)) {
	        this.func_239509_o_();
	    } else {
	    	// Clamped to -1..20; starting at 0, one slow tick reaches -1, which allows the stop
	    	// check on the next tick.
	    	time = MathHelper.func_76125_a(time + (playerVel > 0.5F ? 1 : -1), -1, FADE_IN_OUT_TIME);
	        this.field_147660_d = (float) player.func_226277_ct_();
	        this.field_147661_e = (float) player.func_226278_cu_();
	        this.field_147658_f = (float) player.func_226281_cx_();
	        // Volume is playerVel/4 capped at 1, then scaled by time/20 while fading, e.g.
	        // playerVel 2 at time 10 gives 0.25.
	        field_147662_b = MathHelper.func_76131_a(playerVel / 4F, 0, 1F);
	        if(time < FADE_IN_OUT_TIME) field_147662_b *= time / ((double)FADE_IN_OUT_TIME);
	        // Volume above 0.8 raises pitch by the excess, e.g. volume 1 gives pitch 1.2.
	        if(field_147662_b > 0.8F) field_147663_c = 1 + (field_147662_b - 0.8F);
	        else field_147663_c = 1;
	    }
	}
	
}
