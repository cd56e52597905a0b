// Stand-in for Forge 47 (the host): a config spec, its values with defaults and ranges, and the comments of its file.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /**
     * Puts each missing or invalid value of the file back to its default and writes every comment.
     * Returns whether a value was corrected.
     */
    public boolean correct(CommentedConfig file) {
        boolean corrected = false;
        for (ConfigValue<?> value : values) {
            if (!value.validator.test(file.get(value.path))) {
                file.set(value.path, value.defaultValue);
                corrected = true;
            }
            file.setComment(value.path, value.comment);
        }
        sectionComments.forEach(file::setComment);
        return corrected;
    }

    /** Takes the values of a corrected file. */
    public void acceptConfig(CommentedConfig file) {
        values.forEach(value -> value.setFrom(file.get(value.path)));
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new HashMap<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /** Opens a section; a pending comment becomes the section's. */
        public Builder push(String name) {
            currentPath.add(name);
            if (comment != null) {
                sectionComments.put(List.copyOf(currentPath), comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, comment));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, comment, min, max));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T holder = consumer.apply(this);
            return Pair.of(holder, new ForgeConfigSpec(values, sectionComments));
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }

    /** A config value: its default until the file is loaded or it is set. */
    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Predicate<Object> validator;
        private final Class<T> type;
        private T value;

        ConfigValue(List<String> path, T defaultValue, String comment, Class<T> type, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.type = type;
            this.validator = validator;
        }

        public T get() {
            // Before the file is loaded this gives the default. Forge instead throws an
            // IllegalStateException when a value is read before its config is loaded.
            return value == null ? defaultValue : value;
        }

        public void set(T value) {
            // Only the in-memory value changes here. Forge's set also writes the new value into
            // the loaded config data.
            this.value = value;
        }

        private void setFrom(Object fileValue) {
            set(type.cast(fileValue));
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment, Boolean.class, Boolean.class::isInstance);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, String comment, int min, int max) {
            // Here an out-of-range integer fails the check, and correct puts the default back.
            // Forge clamps an out-of-range integer to min or max, and it also writes a range line
            // into the value's comment.
            super(path, defaultValue, comment, Integer.class, v -> v instanceof Integer i && i >= min && i <= max);
        }
    }
}
