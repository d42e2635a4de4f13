// Stand-in for Minecraft's input mappings; the set of held keys stands in for GLFW's key state.
package net.minecraft.client.util;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import org.lwjgl.glfw.GLFW;

public class InputMappings {
    private static final Set<Integer> HELD_KEYS = new HashSet<>();

    public static boolean func_197956_a(long window, int key) {
        // The window is ignored; vanilla asks GLFW for that window's key state.
        return HELD_KEYS.contains(key);
    }

    // What GLFW would report: the host's part sets a keyboard key held or released.
    public static void setKeyDown(int key, boolean down) {
        if (down)
            HELD_KEYS.add(key);
        else
            HELD_KEYS.remove(key);
    }

    public enum Type {
        KEYSYM("key.keyboard"), SCANCODE("scancode"), MOUSE("key.mouse");

        private final String prefix;

        Type(String prefix) {
            this.prefix = prefix;
        }

        public Input func_197944_a(int code) {
            // Vanilla caches one Input per code; here each call builds a new one, equal by type
            // and code.
            return new Input(prefix + "." + keyName(this, code), this, code);
        }
    }

    private static String keyName(Type type, int code) {
        if (type == Type.MOUSE)
            return code == GLFW.GLFW_MOUSE_BUTTON_LEFT ? "left" : code == GLFW.GLFW_MOUSE_BUTTON_RIGHT ? "right"
                    : code == GLFW.GLFW_MOUSE_BUTTON_MIDDLE ? "middle" : Integer.toString(code + 1);
        if (type == Type.KEYSYM) {
            if (code >= GLFW.GLFW_KEY_A && code <= GLFW.GLFW_KEY_Z || code >= GLFW.GLFW_KEY_0 && code <= GLFW.GLFW_KEY_9)
                return Character.toString((char) Character.toLowerCase(code));
            switch (code) {
                case GLFW.GLFW_KEY_SPACE: return "space";
                case GLFW.GLFW_KEY_LEFT_SHIFT: return "left.shift";
                case GLFW.GLFW_KEY_RIGHT_SHIFT: return "right.shift";
                case GLFW.GLFW_KEY_LEFT_CONTROL: return "left.control";
                case GLFW.GLFW_KEY_RIGHT_CONTROL: return "right.control";
                case GLFW.GLFW_KEY_LEFT_ALT: return "left.alt";
                case GLFW.GLFW_KEY_RIGHT_ALT: return "right.alt";
                case GLFW.GLFW_KEY_TAB: return "tab";
                case GLFW.GLFW_KEY_ESCAPE: return "escape";
                // Vanilla has names for far more keyboard keys, such as function and arrow keys;
                // here any unlisted key becomes unknown.
                default: return "unknown";
            }
        }
        return Integer.toString(code);
    }

    public static final class Input {
        private final String name;
        private final Type type;
        private final int keyCode;

        private Input(String name, Type type, int keyCode) {
            this.name = name;
            this.type = type;
            this.keyCode = keyCode;
        }

        public int func_197937_c() {
            return keyCode;
        }

        public Type func_197938_b() {
            return type;
        }

        public ITextComponent func_237520_d_() {
            return new TranslationTextComponent(name);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Input && ((Input) o).type == type && ((Input) o).keyCode == keyCode;
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, keyCode);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
