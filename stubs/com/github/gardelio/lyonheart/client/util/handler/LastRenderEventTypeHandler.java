// Replacement for the lyonheart library's last rendered player tracker, written from its callers.
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.client.event.PlayerAnimationEvent;
import javax.annotation.Nullable;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// Remembers the player drawn last; player renders also get the library's animation events.
public class LastRenderEventTypeHandler {
    @Nullable
    private static PlayerEntity lastRenderedPlayer;

    @Nullable
    public static PlayerEntity getLastRenderedPlayer() {
        return lastRenderedPlayer;
    }

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        lastRenderedPlayer = event.getPlayer();
        PlayerModel<?> model = event.getRenderer().func_217764_d();
        float partialTick = event.getPartialRenderTick();
        MinecraftForge.EVENT_BUS.post(new PlayerAnimationEvent.Rotate.Pre(event.getPlayer(), model, partialTick, event.getMatrixStack()));
        MinecraftForge.EVENT_BUS.post(new PlayerAnimationEvent.Rotate.Post(event.getPlayer(), model, partialTick, event.getMatrixStack()));
    }

    // After the vanilla pose of a player render (the renderer calls it): the handlers pose the model.
    public static void animateModel(PlayerEntity player, PlayerModel<?> model, float partialTick) {
        MinecraftForge.EVENT_BUS.post(new PlayerAnimationEvent.AnimateModel(player, model, partialTick));
        // The wear layers follow the limbs the handlers posed.
        model.field_178734_a.func_217177_a(model.field_178724_i);
        model.field_178732_b.func_217177_a(model.field_178723_h);
        model.field_178733_c.func_217177_a(model.field_178722_k);
        model.field_178731_d.func_217177_a(model.field_178721_j);
        model.field_178730_v.func_217177_a(model.field_78115_e);
        model.field_178720_f.func_217177_a(model.field_78116_c);
    }
}
