// Stand-in for NeoForge's ModConfigSpec: values with defaults, ranges and a flat loader.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    @Override
    public void load(Map<String, String> loaded) {
        for (ConfigValue<?> value : values) {
            String raw = loaded.get(value.key);
            if (raw != null) {
                value.parse(raw);
            }
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * The path is ignored, so keys stay flat; NeoForge nests each later key under it until
         * pop.
         */
        public Builder push(String path) {
            return this;
        }

        public Builder pop() {
            return this;
        }

        /**
         * Comments are dropped here; NeoForge attaches them to the next defined value.
         */
        public Builder comment(String... comment) {
            return this;
        }

        public ConfigValue<String> define(String key, String defaultValue) {
            return add(new ConfigValue<>(key, defaultValue, s -> s, v -> true));
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(key, defaultValue));
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(key, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(key, defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        final String key;
        private final T defaultValue;
        private final Function<String, T> parser;
        private final Predicate<T> valid;
        private T value;

        ConfigValue(String key, T defaultValue, Function<String, T> parser, Predicate<T> valid) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.parser = parser;
            this.valid = valid;
        }

        /**
         * Gives the default before any load, where NeoForge throws until the config is loaded.
         */
        public T get() {
            return value == null ? defaultValue : value;
        }

        public T getDefault() {
            return defaultValue;
        }

        public void set(T value) {
            this.value = value;
        }

        void parse(String raw) {
            T parsed = parser.apply(raw);
            set(valid.test(parsed) ? parsed : defaultValue);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String key, boolean defaultValue) {
            super(key, defaultValue, Boolean::parseBoolean, v -> true);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String key, int defaultValue, int min, int max) {
            super(key, defaultValue, Integer::parseInt, v -> v >= min && v <= max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String key, double defaultValue, double min, double max) {
            super(key, defaultValue, Double::parseDouble, v -> v >= min && v <= max);
        }
    }
}
