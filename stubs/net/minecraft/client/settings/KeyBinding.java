// Stand-in for Minecraft's key binding (with Forge's conflict context and modifier).
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class KeyBinding implements Comparable<KeyBinding> {
    // Every binding ever made, by description.
    private static final Map<String, KeyBinding> field_74516_a = new LinkedHashMap<>();

    private final String keyDescription;
    private final String keyCategory;
    private InputMappings.Input keyCode;
    private KeyModifier keyModifier = KeyModifier.NONE;
    private IKeyConflictContext keyConflictContext = KeyConflictContext.UNIVERSAL;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, InputMappings.Type type, int keyCode, String category) {
        this.keyDescription = description;
        this.keyCode = type.func_197944_a(keyCode);
        this.keyCategory = category;
        field_74516_a.put(description, this);
    }

    public KeyBinding(String description, IKeyConflictContext context, InputMappings.Type type, int keyCode, String category) {
        this(description, type, keyCode, category);
        this.keyConflictContext = context;
    }

    // A key went down or up: every binding on it is held or released (KeyBinding.setKeyBindState).
    public static void func_197981_a(InputMappings.Input key, boolean held) {
        for (KeyBinding binding : field_74516_a.values())
            if (binding.keyCode.equals(key))
                binding.func_225593_a_(held);
    }

    // A key was clicked: the one binding on it that is active now counts a press for isPressed (Forge's onTick:
    // a binding whose modifier is held wins over one without a modifier).
    public static void func_197980_a(InputMappings.Input key) {
        KeyBinding active = null;
        for (KeyBinding binding : field_74516_a.values()) {
            if (!binding.keyCode.equals(key) || !binding.keyConflictContext.isActive() || !binding.keyModifier.isActive(binding.keyConflictContext))
                continue;
            if (binding.keyModifier != KeyModifier.NONE) {
                active = binding;
                break;
            }
            if (active == null)
                active = binding;
        }
        if (active != null)
            ++active.pressTime;
    }

    // A screen opens: every binding is released.
    public static void func_74506_a() {
        for (KeyBinding binding : field_74516_a.values()) {
            binding.pressed = false;
            binding.pressTime = 0;
        }
    }

    // isPressed: takes one counted press.
    public boolean func_151468_f() {
        if (pressTime == 0)
            return false;
        --pressTime;
        return true;
    }

    // matchesKey: whether a screen's key event is this binding's key.
    public boolean func_197976_a(int keysym, int scancode) {
        // Ignores the scancode; vanilla matches it for scancode bindings when the keysym is
        // unknown (-1).
        return keyCode.func_197938_b() == InputMappings.Type.KEYSYM && keyCode.func_197937_c() == keysym;
    }

    public boolean func_151470_d() {
        return pressed && keyConflictContext.isActive() && keyModifier.isActive(keyConflictContext);
    }

    public void func_225593_a_(boolean pressed) {
        this.pressed = pressed;
    }

    public ITextComponent func_238171_j_() {
        return keyCode.func_237520_d_();
    }

    public InputMappings.Input getKey() {
        return keyCode;
    }

    public IKeyConflictContext getKeyConflictContext() {
        return keyConflictContext;
    }

    public void setKeyConflictContext(IKeyConflictContext context) {
        this.keyConflictContext = context;
    }

    public void setKeyModifierAndCode(KeyModifier modifier, InputMappings.Input key) {
        this.keyCode = key;
        this.keyModifier = modifier;
    }

    @Override
    public int compareTo(KeyBinding other) {
        // Plain string order; vanilla sorts categories by a set order and descriptions by their
        // translated text.
        int byCategory = keyCategory.compareTo(other.keyCategory);
        return byCategory != 0 ? byCategory : keyDescription.compareTo(other.keyDescription);
    }
}
