// Stand-in for Forge's key modifiers.
package net.minecraftforge.client.settings;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.InputMappings;
import org.lwjgl.glfw.GLFW;

public enum KeyModifier {
    CONTROL {
        @Override
        public boolean matches(InputMappings.Input key) {
            int code = key.func_197937_c();
            return code == GLFW.GLFW_KEY_LEFT_CONTROL || code == GLFW.GLFW_KEY_RIGHT_CONTROL;
        }

        @Override
        public boolean isActive(IKeyConflictContext context) {
            return Screen.func_231172_r_();
        }
    },
    SHIFT {
        @Override
        public boolean matches(InputMappings.Input key) {
            int code = key.func_197937_c();
            return code == GLFW.GLFW_KEY_LEFT_SHIFT || code == GLFW.GLFW_KEY_RIGHT_SHIFT;
        }

        @Override
        public boolean isActive(IKeyConflictContext context) {
            return Screen.func_231173_s_();
        }
    },
    ALT {
        @Override
        public boolean matches(InputMappings.Input key) {
            int code = key.func_197937_c();
            return code == GLFW.GLFW_KEY_LEFT_ALT || code == GLFW.GLFW_KEY_RIGHT_ALT;
        }

        @Override
        public boolean isActive(IKeyConflictContext context) {
            return Screen.func_231174_t_();
        }
    },
    NONE {
        @Override
        public boolean matches(InputMappings.Input key) {
            return false;
        }

        // Always true here, whatever keys are held; Forge's NONE reports inactive while another
        // modifier is held, for contexts that don't conflict with IN_GAME.
        @Override
        public boolean isActive(IKeyConflictContext context) {
            return true;
        }
    };

    public abstract boolean matches(InputMappings.Input key);

    public abstract boolean isActive(IKeyConflictContext context);
}
