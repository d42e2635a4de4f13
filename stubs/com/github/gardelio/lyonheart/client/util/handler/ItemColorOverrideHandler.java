// Replacement for the lyonheart library's item colour override, written from its callers.
package com.github.gardelio.lyonheart.client.util.handler;

import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// Tint and alpha for the item models rendered next; it stays set until changed or until the frame ends.
public class ItemColorOverrideHandler {
    private static float red = 1F, green = 1F, blue = 1F, alpha = 1F;

    public static void setColor(float r, float g, float b, float a) {
        red = r;
        green = g;
        blue = b;
        alpha = a;
    }

    @SubscribeEvent
    public static void onRenderWorldLast(RenderWorldLastEvent event) {
        setColor(1F, 1F, 1F, 1F);
    }
}
