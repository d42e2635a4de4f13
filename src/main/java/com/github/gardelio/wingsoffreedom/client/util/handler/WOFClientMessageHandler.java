/*
 * Plays client sounds on request from the server. soundId selects the sound: 0 plays the reel-in
 * sound and needs "PlayerId" and "ReelInDist" in extraData. 1 plays the boost sound and needs
 * "PlayerId".
 */
package com.github.gardelio.wingsoffreedom.client.util.handler;

import com.github.gardelio.wingsoffreedom.client.sound.TDMGBoostSound;
import com.github.gardelio.wingsoffreedom.client.sound.TDMGReelInSound;
import com.github.gardelio.wingsoffreedom.common.message.WOFPlayClientSoundMessage;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.fml.network.NetworkEvent;

public class WOFClientMessageHandler {
	
	public static void handleWOFPlayClientSoundMessage(WOFPlayClientSoundMessage message, Supplier<NetworkEvent.Context> context) {
		ClientWorld clientWorld = Minecraft.func_71410_x().field_71441_e;
		// Without a loaded world, the message is dropped.
		if (clientWorld != null) {
			switch (message.soundId) {
				case 0:
					if (message.extraData.func_74764_b("PlayerId") && message.extraData.func_74764_b("ReelInDist")) {
						Entity entity = clientWorld.func_73045_a(message.extraData.func_74762_e("PlayerId"));
						// An unknown id or a non-player entity means no sound plays. Unknown
						// soundIds fall through the switch silently.
						if (entity instanceof PlayerEntity) {
							TDMGReelInSound.playSound((PlayerEntity) entity, message.extraData.func_74769_h("ReelInDist"));
						}
					}
					break;
				case 1:
					if (message.extraData.func_74764_b("PlayerId")) {
						Entity entity = clientWorld.func_73045_a(message.extraData.func_74762_e("PlayerId"));
						if (entity instanceof PlayerEntity) {
							TDMGBoostSound.playSound((PlayerEntity) entity);
						}
					}
					break;
			}
		}
	}
}
