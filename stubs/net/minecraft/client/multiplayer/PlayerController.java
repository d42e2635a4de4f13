// Stand-in for Minecraft's client player controller.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class PlayerController {
    // windowClick: the click acts on the client's open container, then the click packet makes the server player's
    // container of the same window id act on it.
    public ItemStack func_187098_a(int windowId, int slotId, int mouseButton, ClickType type, PlayerEntity player) {
        ItemStack stack = player.field_71070_bA.func_184996_a(slotId, mouseButton, type, player);
        ServerPlayerEntity server = SimpleChannel.connectedPlayer.get();
        if (server != null && server.field_71070_bA.field_75152_c == windowId && server.field_71070_bA.func_75145_c(server))
            server.field_71070_bA.func_184996_a(slotId, mouseButton, type, server);
        return stack;
    }

    // Attacks with the player's attack damage (vanilla sends this to the server; the stand-in applies it where it is called).
    public void func_78764_a(PlayerEntity player, Entity target) {
        target.func_70097_a(DamageSource.func_76365_a(player), (float) player.func_233637_b_(Attributes.field_233823_f_));
    }
}
