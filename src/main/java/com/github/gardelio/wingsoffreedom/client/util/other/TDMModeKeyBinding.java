/*
 * Defines a key binding that is active only while the local player's TDM mode is on. It lets that
 * binding share a key with normal bindings. On construction and on every rebinding, each other
 * binding on the same key gets its conflict context wrapped, so it stands down during TDM mode.
 * The originals are remembered and restored before the next scan.
 */
package com.github.gardelio.wingsoffreedom.client.util.other;

import com.github.gardelio.lyonheart.common.util.other.Tuple;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

import org.jetbrains.annotations.NotNull;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TDMModeKeyBinding extends KeyBinding {
	
	/**
	 * Each binding that was wrapped, paired with its context from before the wrap, so a key change
	 * can undo it.
	 */
	private final List<Tuple<KeyBinding, IKeyConflictContext>> oldKeyConflicts = new ArrayList<>();
	
	public static final IKeyConflictContext TDM_MODE = new IKeyConflictContext() {
		@Override
		public boolean isActive() {
			// Requires the in-game context and a present player. Without a capability the context
			// is inactive.
			if(KeyConflictContext.IN_GAME.isActive() && Minecraft.func_71410_x().field_71439_g != null) {
				TDMGMovementCapabilityHandler.TDMGMovementCap cap = TDMGMovementCapabilityHandler.getTDMGMovementCap(Minecraft.func_71410_x().field_71439_g).orElse(null);
				return cap != null && cap.isTDMModeActive();
			}
			else {
				return false;
			}
		}
		@Override
		public boolean conflicts(IKeyConflictContext other) {
			return other == this || other == KeyConflictContext.IN_GAME;
		}
	};
	
	public TDMModeKeyBinding(String name, InputMappings.Type type, int keyCode, String category) {
		super(name, TDM_MODE, type, keyCode, category);
		// Only bindings already present in the game settings' list at this moment are scanned.
		fixConflictContexts();
	}
	
	@Override
	public void setKeyModifierAndCode(KeyModifier keyModifier, InputMappings.Input keyCode) {
		super.setKeyModifierAndCode(keyModifier, keyCode);
		fixConflictContexts();
	}
	
	protected void fixConflictContexts() {
		// Restores first, so that after a rebind the bindings on the previous key are no longer
		// wrapped.
		if(!oldKeyConflicts.isEmpty()) {
			for(Tuple<KeyBinding, IKeyConflictContext> tuple : oldKeyConflicts) {
				tuple.a.setKeyConflictContext(tuple.b);
			}
		}
		oldKeyConflicts.clear();
		for(KeyBinding keyBinding : Minecraft.func_71410_x().field_71474_y.field_74324_K) {
			// Skips this binding and any other binding already in TDM_MODE.
			if(keyBinding.getKeyConflictContext() != TDM_MODE) {
				if(keyBinding.getKey().equals(getKey())) {
					oldKeyConflicts.add(new Tuple<>(keyBinding, keyBinding.getKeyConflictContext()));
					keyBinding.setKeyConflictContext(NotTDMModeKeyConflictContext.of(keyBinding.getKeyConflictContext()));
				}
			}
		}
	}
	
	@Override
	public ITextComponent func_238171_j_() {
		ITextComponent defaultMessage = super.func_238171_j_();
		// Builds a translated prefix carrying the default name's style, then appends the default
		// name.
		return new TranslationTextComponent("wingsoffreedom.other.tdm_mode").func_230530_a_(defaultMessage.func_150256_b()).func_230529_a_(defaultMessage);
	}
	
	/**
	 * Wraps another context so it is active only while TDM mode is off. It never conflicts with
	 * TDM_MODE, which lets both bindings share a key.
	 */
	public static class NotTDMModeKeyConflictContext implements IKeyConflictContext {
		
		private static final Map<IKeyConflictContext, NotTDMModeKeyConflictContext> NOT_TDM_MODE_KEY_CONFLICT_CONTEXTS = new HashMap<>();
		
		private final IKeyConflictContext parentContext;
		
		private NotTDMModeKeyConflictContext(@NotNull IKeyConflictContext parentContext) {
			this.parentContext = parentContext;
		}
		
		@Override
		public boolean isActive() {
			return !TDM_MODE.isActive() && parentContext.isActive();
		}
		
		@Override
		public boolean conflicts(IKeyConflictContext other) {
			return (parentContext.conflicts(other) || other == this) && other != TDM_MODE;
		}
		
		/**
		 * Caches one wrapper per parent, so the same parent always yields the same instance. The
		 * identity check in conflicts relies on this.
		 */
		public static NotTDMModeKeyConflictContext of(@NotNull IKeyConflictContext parentContext) {
			if(NOT_TDM_MODE_KEY_CONFLICT_CONTEXTS.containsKey(parentContext)) {
				return NOT_TDM_MODE_KEY_CONFLICT_CONTEXTS.get(parentContext);
			}
			else {
				NotTDMModeKeyConflictContext newContext = new NotTDMModeKeyConflictContext(parentContext);
				NOT_TDM_MODE_KEY_CONFLICT_CONTEXTS.put(parentContext, newContext);
				return newContext;
			}
		}
	}
}
