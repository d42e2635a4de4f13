// Stand-in for Minecraft's local client player.
package net.minecraft.client.entity.player;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.util.MovementInput;

public class ClientPlayerEntity extends AbstractClientPlayerEntity {
    public MovementInput field_71158_b = new MovementInput();

    public ClientPlayerEntity(ClientWorld world, String name) {
        super(world, name);
    }
}
