// Stand-in for Minecraft's GameRules (the rules the mod and the world's tick read).
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {
    // keepInventory (the mod names it without the trailing underscore)
    public static final GameRules.RuleKey<GameRules.BooleanValue> field_223600_c = new GameRules.RuleKey<>("keepInventory", () -> new GameRules.BooleanValue(false));
    public static final GameRules.RuleKey<GameRules.IntegerValue> field_223610_m = new GameRules.RuleKey<>("randomTickSpeed", () -> new GameRules.IntegerValue(3));
    private final Map<GameRules.RuleKey<?>, GameRules.RuleValue<?>> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends GameRules.RuleValue<T>> T func_223585_a(GameRules.RuleKey<T> key) {
        // Each value is made from its key's default on first read here, while Minecraft creates
        // every rule's value when GameRules is built.
        return (T) rules.computeIfAbsent(key, k -> k.defaultValue.get());
    }

    public static final class RuleKey<T extends GameRules.RuleValue<T>> {
        private final String name;
        private final Supplier<T> defaultValue;

        RuleKey(String name, Supplier<T> defaultValue) {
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

    public static class IntegerValue extends GameRules.RuleValue<GameRules.IntegerValue> {
        private int value;

        IntegerValue(int value) {
            this.value = value;
        }

        public int func_223592_c() {
            return value;
        }

        // Host helper: what /gamerule does.
        public void set(int value) {
            this.value = value;
        }
    }
}
