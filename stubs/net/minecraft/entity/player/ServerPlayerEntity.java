// Stand-in for Minecraft's server player.
package net.minecraft.entity.player;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.world.World;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class ServerPlayerEntity extends PlayerEntity {
    public ServerPlayerEntity(World world, String name) {
        super(world, name);
    }

    // The open-window packet reaches the connected player's client.
    @Override
    public OptionalInt func_213829_a(INamedContainerProvider provider) {
        OptionalInt windowId = super.func_213829_a(provider);
        // Vanilla sends an open-window packet; this stub directly opens the screen, only for the
        // connected player.
        if (windowId.isPresent() && FMLEnvironment.dist.isClient() && this == SimpleChannel.connectedPlayer.get())
            ScreenManager.func_216909_a(field_71070_bA.func_216957_a(), Minecraft.func_71410_x(), windowId.getAsInt(), provider.func_145748_c_());
        return windowId;
    }
}
