// Stand-in for Forge's ForgeConfigSpec: values with defaults and ranges, readable before a config file is
// loaded (they give their default) and settable through load.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    // Sets the values found under their dotted paths (e.g. "weapons.musketBallDamage"); a value that is
    // missing or fails its check keeps the default, as Forge corrects such entries.
    public void load(Map<String, Object> config) {
        for (ConfigValue<?> value : values.values()) {
            Object raw = config.get(String.join(".", value.getPath()));
            value.load(raw);
        }
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();

        public Builder push(String path) {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty())
                throw new IllegalArgumentException("Attempted to pop with an empty path");
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        // Comments only go into config files, which this stand-in does not write.
        public Builder comment(String... comment) {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path(path), () -> defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path(path), () -> defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(path), () -> defaultValue, min, max));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(new EnumValue<>(path(path), () -> defaultValue, defaultValue.getDeclaringClass()));
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty())
                throw new IllegalStateException("Missing pop() calls: " + currentPath);
            return new ForgeConfigSpec(new LinkedHashMap<>(values));
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.addAll(Arrays.asList(name.split("\\.")));
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            String key = String.join(".", value.getPath());
            if (values.containsKey(key))
                throw new IllegalArgumentException("Config value " + key + " defined twice");
            values.put(key, value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final Supplier<T> defaultSupplier;
        private final Predicate<Object> validator;
        private T value;

        ConfigValue(List<String> path, Supplier<T> defaultSupplier, Predicate<Object> validator) {
            this.path = Collections.unmodifiableList(path);
            this.defaultSupplier = defaultSupplier;
            this.validator = validator;
        }

        public List<String> getPath() {
            return path;
        }

        @Override
        public T get() {
            return value != null ? value : defaultSupplier.get();
        }

        @SuppressWarnings("unchecked")
        void load(Object raw) {
            Object converted = convert(raw);
            value = converted != null && validator.test(converted) ? (T) converted : null;
        }

        Object convert(Object raw) {
            return raw;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Supplier<Boolean> defaultSupplier) {
            super(path, defaultSupplier, v -> v instanceof Boolean);
        }

        @Override
        Object convert(Object raw) {
            return raw instanceof String ? Boolean.valueOf((String) raw) : raw;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Supplier<Integer> defaultSupplier, int min, int max) {
            super(path, defaultSupplier, v -> v instanceof Integer && (Integer) v >= min && (Integer) v <= max);
        }

        @Override
        Object convert(Object raw) {
            return raw instanceof Number ? (Object) ((Number) raw).intValue() : raw;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Supplier<Double> defaultSupplier, double min, double max) {
            super(path, defaultSupplier, v -> v instanceof Double && (Double) v >= min && (Double) v <= max);
        }

        @Override
        Object convert(Object raw) {
            return raw instanceof Number ? (Object) ((Number) raw).doubleValue() : raw;
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        private final Class<T> clazz;

        EnumValue(List<String> path, Supplier<T> defaultSupplier, Class<T> clazz) {
            super(path, defaultSupplier, clazz::isInstance);
            this.clazz = clazz;
        }

        @Override
        Object convert(Object raw) {
            if (raw instanceof String) {
                for (T constant : clazz.getEnumConstants())
                    if (constant.name().equalsIgnoreCase((String) raw))
                        return constant;
                return null;
            }
            return raw;
        }
    }
}
