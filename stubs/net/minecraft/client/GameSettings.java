// Stand-in for Minecraft's game settings: the vanilla key bindings and the list every registered binding joins.
package net.minecraft.client;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class GameSettings {
    public final KeyBinding field_74351_w = new KeyBinding("key.forward", KeyConflictContext.IN_GAME, InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_W, "key.categories.movement");
    public final KeyBinding field_74370_x = new KeyBinding("key.left", KeyConflictContext.IN_GAME, InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_A, "key.categories.movement");
    public final KeyBinding field_74368_y = new KeyBinding("key.back", KeyConflictContext.IN_GAME, InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_S, "key.categories.movement");
    public final KeyBinding field_74366_z = new KeyBinding("key.right", KeyConflictContext.IN_GAME, InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_D, "key.categories.movement");
    public final KeyBinding field_74314_A = new KeyBinding("key.jump", KeyConflictContext.IN_GAME, InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public final KeyBinding field_228046_af_ = new KeyBinding("key.sneak", KeyConflictContext.IN_GAME, InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    public final KeyBinding field_74312_F = new KeyBinding("key.attack", KeyConflictContext.IN_GAME, InputMappings.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
    public final KeyBinding field_74313_G = new KeyBinding("key.use", KeyConflictContext.IN_GAME, InputMappings.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
    public final KeyBinding field_151445_Q = new KeyBinding("key.inventory", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_E, "key.categories.inventory");
    /**
     * Only these nine bindings are listed here, while Minecraft's list also holds every other
     * vanilla binding, such as sprint, drop, chat and the hotbar slots.
     */
    public KeyBinding[] field_74324_K = {field_74312_F, field_74313_G, field_74351_w, field_74370_x, field_74368_y, field_74366_z, field_74314_A, field_228046_af_, field_151445_Q};
}
