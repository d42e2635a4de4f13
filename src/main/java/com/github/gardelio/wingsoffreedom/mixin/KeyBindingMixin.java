/*
 * Hooks KeyBinding.same so that its own comparison runs only when both bindings, or neither, are
 * TDMModeKeyBinding instances.
 */
package com.github.gardelio.wingsoffreedom.mixin;

import com.github.gardelio.wingsoffreedom.client.util.other.TDMModeKeyBinding;

import net.minecraft.client.settings.KeyBinding;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(KeyBinding.class)
public class KeyBindingMixin {
    /**
     * Injected at HEAD and cancellable, so setting a return value skips the original method body.
     */
    @Inject(method = "same", at = @At("HEAD"), cancellable = true)
    public void onSame(KeyBinding keyBinding, CallbackInfoReturnable<Boolean> info) {
        // A TDM mode key binding never counts as the same as an ordinary key binding
        boolean tarnMode = (KeyBinding) (Object) this instanceof TDMModeKeyBinding;
        // XOR is true when exactly one side is TDM, e.g. TDM against plain gives true^false, so
        // false is returned.
        if (tarnMode ^ keyBinding instanceof TDMModeKeyBinding)
            info.setReturnValue(false);
    }
}
