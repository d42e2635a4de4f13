// Replacement for the lyonheart library's tracked key binding, written from its callers.
package com.github.gardelio.lyonheart.client.util.other;

import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.fml.client.registry.ClientRegistry;

// A key binding whose state (UP, INITIAL_PRESS, HELD, RELEASE) is settled once per client tick by
// LyonheartClientInputHandler. While one of its overrides is active it reports no press.
public class TrackedKeyBinding {
    private static final List<TrackedKeyBinding> TRACKED = new ArrayList<>();

    protected final Supplier<KeyBinding> keyBinding;
    protected final List<KeyBindingOverride> overrides = new ArrayList<>();
    protected KeyState state = KeyState.UP;

    public TrackedKeyBinding(Supplier<KeyBinding> keyBinding) {
        this.keyBinding = keyBinding;
        TRACKED.add(this);
    }

    public static TrackedKeyBinding registerKeyBinding(KeyBinding keyBinding) {
        ClientRegistry.registerKeyBinding(keyBinding);
        return new TrackedKeyBinding(() -> keyBinding);
    }

    public TrackedKeyBinding addOverride(KeyBindingOverride override) {
        overrides.add(override);
        return this;
    }

    public KeyState getState() {
        return state;
    }

    public KeyBinding getKeyBinding() {
        return keyBinding.get();
    }

    protected void update(@Nullable PlayerEntity player) {
        boolean down = getKeyBinding() != null && getKeyBinding().func_151470_d();
        if (down && player != null) {
            for (KeyBindingOverride override : overrides) {
                if (override.isOverrideActive(player)) {
                    down = false;
                    break;
                }
            }
        }
        state = nextState(state, down);
    }

    static KeyState nextState(KeyState previous, boolean down) {
        if (down) return previous.isDown() ? KeyState.HELD : KeyState.INITIAL_PRESS;
        return previous.isDown() ? KeyState.RELEASE : KeyState.UP;
    }

    // Called once per client tick, before the mod's END-phase handlers read the states.
    public static void updateAll(@Nullable PlayerEntity player) {
        KeyBindingOverride.updateAll(player);
        for (TrackedKeyBinding tracked : TRACKED) tracked.update(player);
    }
}
