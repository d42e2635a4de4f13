// Replacement for the lyonheart library's tooltip helper, written from its callers.
package com.github.gardelio.lyonheart.client.util.helper;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;

public class TooltipHelper {
    public static final Style EXTEND_INFO_STYLE = Style.field_240709_b_.func_240712_a_(TextFormatting.DARK_GRAY);
    public static final Style EXTEND_INTERACTION_STYLE = Style.field_240709_b_.func_240712_a_(TextFormatting.BLUE);
    // Shown while Ctrl (more info) or Shift (interactions) is not held.
    public static final ITextComponent EXTEND_INFO_TEXT = getTranslationTextComponent("lyonheart", "extend_info").func_230530_a_(EXTEND_INFO_STYLE);
    public static final ITextComponent EXTEND_INTERACTION_TEXT = getTranslationTextComponent("lyonheart", "extend_interaction").func_230530_a_(EXTEND_INTERACTION_STYLE);

    // Lang key "tooltip.<namespace>.<key>".
    public static IFormattableTextComponent getTranslationTextComponent(String namespace, String key) {
        return new TranslationTextComponent("tooltip." + namespace + "." + key);
    }

    // The bound key's name in brackets, e.g. "[R]".
    public static IFormattableTextComponent getKeyBindingTextComponent(KeyBinding keyBinding) {
        return getKeyBindingTextComponent(keyBinding, false);
    }

    // withBindingMessage: the binding's own message (which may add its mode, like TDM mode keys)
    // instead of the plain key name.
    public static IFormattableTextComponent getKeyBindingTextComponent(KeyBinding keyBinding, boolean withBindingMessage) {
        ITextComponent name = withBindingMessage ? keyBinding.func_238171_j_() : keyBinding.getKey().func_237520_d_();
        return new StringTextComponent("[").func_230529_a_(name).func_240702_b_("]");
    }

    public static IFormattableTextComponent getKeyTextComponent(InputMappings.Type type, int keyCode) {
        return new StringTextComponent("[").func_230529_a_(type.func_197944_a(keyCode).func_237520_d_()).func_240702_b_("]");
    }
}
