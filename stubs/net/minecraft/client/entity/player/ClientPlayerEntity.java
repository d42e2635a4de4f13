// Stand-in for Minecraft's local client player.
package net.minecraft.client.entity.player;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.MovementInput;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class ClientPlayerEntity extends AbstractClientPlayerEntity {
    public MovementInput field_71158_b = new MovementInput();

    public ClientPlayerEntity(ClientWorld world, String name) {
        super(world, name);
    }

    // closeScreen: the close-window packet makes the server player's container of the same window id its own
    // inventory again, as the client's is.
    public void func_71053_j() {
        ServerPlayerEntity server = SimpleChannel.connectedPlayer.get();
        if (server != null && server.field_71070_bA.field_75152_c == field_71070_bA.field_75152_c)
            server.field_71070_bA = server.field_71069_bz;
        field_71070_bA = field_71069_bz;
    }
}
