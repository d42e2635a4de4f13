// Stand-in for Minecraft's GameRules (the boolean rules the mod reads).
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    // keepInventory (the mod names it without the trailing underscore)
    public static final GameRules.RuleKey<GameRules.BooleanValue> field_223600_c = new GameRules.RuleKey<>("keepInventory", false);
    private final Map<GameRules.RuleKey<?>, GameRules.RuleValue<?>> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends GameRules.RuleValue<T>> T func_223585_a(GameRules.RuleKey<T> key) {
        return (T) rules.computeIfAbsent(key, k -> new GameRules.BooleanValue(k.defaultValue));
    }

    public static final class RuleKey<T extends GameRules.RuleValue<T>> {
        private final String name;
        private final boolean defaultValue;

        RuleKey(String name, boolean defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public abstract static class RuleValue<T extends GameRules.RuleValue<T>> {
    }

    public static class BooleanValue extends GameRules.RuleValue<GameRules.BooleanValue> {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean func_223572_a() {
            return value;
        }

        // Host helper: what /gamerule does.
        public void set(boolean value) {
            this.value = value;
        }
    }
}
