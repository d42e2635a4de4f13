// Replacement for the lyonheart library's third-person held item rotation override, written from its callers.
package com.github.gardelio.lyonheart.client.render;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// Per hand side, the rotation (degrees) that replaces the held item's rotation during the current
// player render; cleared when that render ends.
public class HeldItemOverrideHandler {
    private static final Map<HandSide, Vector3f> OVERRIDES = new EnumMap<>(HandSide.class);

    public static void overrideRotation(HandSide side, float xRot, float yRot, float zRot) {
        OVERRIDES.put(side, new Vector3f(xRot, yRot, zRot));
    }

    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        OVERRIDES.clear();
    }
}
