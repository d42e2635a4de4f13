// Replacement for the lyonheart library's KeyState enum, written from its callers.
package com.github.gardelio.lyonheart.common.util.enums;

public enum KeyState {
    UP(false, false),
    INITIAL_PRESS(true, true),
    HELD(true, false),
    RELEASE(false, true);

    private final boolean down;
    private final boolean changed;

    KeyState(boolean down, boolean changed) {
        this.down = down;
        this.changed = changed;
    }

    public boolean isDown() {
        return down;
    }

    // True in the tick the key went down or came up.
    public boolean justChanged() {
        return changed;
    }
}
