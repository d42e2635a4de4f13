// Stand-in for Minecraft's local client player.
package net.minecraft.client.entity.player;

import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.MovementInput;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class ClientPlayerEntity extends AbstractClientPlayerEntity {
    public MovementInput field_71158_b = new MovementInput();

    public ClientPlayerEntity(ClientWorld world, String name) {
        super(world, name);
    }

    // The local player's tick first reads the keyboard's movement input, as the game's input from the options does: the
    // move keys give the forward and strafe input the player moves by, the jump key the jump, the sneak key sneaking.
    @Override
    public void func_70071_h_() {
        if (this == Minecraft.func_71410_x().field_71439_g) {
            GameSettings keys = Minecraft.func_71410_x().field_71474_y;
            // Sneaking does not scale these here; vanilla multiplies both by 0.3.
            field_191988_bg = field_71158_b.field_192832_b = axis(keys.field_74351_w, keys.field_74368_y);
            field_70702_br = field_71158_b.field_78902_a = axis(keys.field_74370_x, keys.field_74366_z);
            field_71158_b.field_78901_c = keys.field_74314_A.func_151470_d();
            func_226284_e_(keys.field_228046_af_.func_151470_d());
        }
        super.func_70071_h_();
    }

    private static float axis(KeyBinding positive, KeyBinding negative) {
        return positive.func_151470_d() == negative.func_151470_d() ? 0.0F : positive.func_151470_d() ? 1.0F : -1.0F;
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
