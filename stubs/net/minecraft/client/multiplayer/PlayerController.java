// Stand-in for Minecraft's client player controller.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.DamageSource;

public class PlayerController {
    // Attacks with the player's attack damage (vanilla sends this to the server; the stand-in applies it where it is called).
    public void func_78764_a(PlayerEntity player, Entity target) {
        target.func_70097_a(DamageSource.func_76365_a(player), (float) player.func_233637_b_(Attributes.field_233823_f_));
    }
}
