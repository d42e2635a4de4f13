// Replacement for the lyonheart library's double-click key binding, written from its callers.
package com.github.gardelio.lyonheart.client.util.other;

import java.util.Arrays;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.fml.client.registry.ClientRegistry;

// A tracked binding that also notices a second press shortly after the first one.
public class DoubleClickKeyBinding extends TrackedKeyBinding {
    // Two initial presses at most this many ticks apart make a double click.
    private static final int DOUBLE_CLICK_TICKS = 7;

    protected int ticksSinceLastPress = Integer.MAX_VALUE / 2;
    protected boolean doubleClicked = false;

    protected DoubleClickKeyBinding(KeyBinding keyBinding) {
        super(() -> keyBinding);
    }

    // Vanilla bindings from the game settings are already registered and are only tracked.
    public static DoubleClickKeyBinding registerKeyBinding(KeyBinding keyBinding) {
        Minecraft minecraft = Minecraft.func_71410_x();
        boolean known = minecraft != null && minecraft.field_71474_y != null && minecraft.field_71474_y.field_74324_K != null
                && Arrays.asList(minecraft.field_71474_y.field_74324_K).contains(keyBinding);
        if (!known) ClientRegistry.registerKeyBinding(keyBinding);
        return new DoubleClickKeyBinding(keyBinding);
    }

    public boolean wasDoubleClicked() {
        return doubleClicked;
    }

    @Override
    protected void update(@Nullable PlayerEntity player) {
        super.update(player);
        doubleClicked = false;
        if (ticksSinceLastPress < Integer.MAX_VALUE / 2) ticksSinceLastPress++;
        if (state == com.github.gardelio.lyonheart.common.util.enums.KeyState.INITIAL_PRESS) {
            if (ticksSinceLastPress <= DOUBLE_CLICK_TICKS) {
                doubleClicked = true;
                // A third press starts a new pair instead of counting again.
                ticksSinceLastPress = Integer.MAX_VALUE / 2;
            } else {
                ticksSinceLastPress = 0;
            }
        }
    }
}
