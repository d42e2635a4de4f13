// Stand-in for Minecraft's client-side player base: skin type and skin texture.
package net.minecraft.client.entity.player;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;

public abstract class AbstractClientPlayerEntity extends PlayerEntity {
    private String skinType = "default";

    public AbstractClientPlayerEntity(ClientWorld world, String name) {
        super(world, name);
    }

    public String func_175154_l() {
        return skinType;
    }

    // The host's part picks the skin model ("default" or "slim").
    public void setSkinType(String skinType) {
        this.skinType = skinType;
    }

    public ResourceLocation func_110306_p() {
        // Default skins only; vanilla loads the player's own.
        return new ResourceLocation("textures/entity/" + ("slim".equals(skinType) ? "alex" : "steve") + ".png");
    }
}
