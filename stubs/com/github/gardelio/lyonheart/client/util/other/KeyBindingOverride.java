// Replacement for the lyonheart library's key binding override, written from its callers.
package com.github.gardelio.lyonheart.client.util.other;

import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.PlayerEntity;

// A second meaning of a key, active while a predicate on the player holds. It tracks its own
// state every tick. An override built on a parent override uses the parent's key and takes
// precedence over it: while the child is active the parent reports no press.
public class KeyBindingOverride {
    private static final List<KeyBindingOverride> OVERRIDES = new ArrayList<>();

    protected final Supplier<KeyBinding> key;
    protected final Predicate<PlayerEntity> isActive;
    protected final List<KeyBindingOverride> children = new ArrayList<>();
    protected KeyState keyState = KeyState.UP;

    public KeyBindingOverride(Supplier<KeyBinding> key, Predicate<PlayerEntity> isActive) {
        this.key = key;
        this.isActive = isActive;
        OVERRIDES.add(this);
    }

    public KeyBindingOverride(KeyBindingOverride parent, Predicate<PlayerEntity> isActive) {
        this(parent::getKeyBinding, isActive);
        parent.children.add(this);
    }

    public boolean isOverrideActive(PlayerEntity player) {
        return player != null && isActive.test(player);
    }

    public KeyBinding getKeyBinding() {
        return key.get();
    }

    public KeyState getKeyState() {
        return keyState;
    }

    public boolean isDown() {
        return keyState.isDown();
    }

    protected void update(@Nullable PlayerEntity player) {
        boolean down = player != null && getKeyBinding() != null && getKeyBinding().func_151470_d() && isOverrideActive(player);
        if (down) {
            for (KeyBindingOverride child : children) {
                if (child.isOverrideActive(player)) {
                    down = false;
                    break;
                }
            }
        }
        keyState = TrackedKeyBinding.nextState(keyState, down);
    }

    static void updateAll(@Nullable PlayerEntity player) {
        for (KeyBindingOverride override : OVERRIDES) override.update(player);
    }
}
