package com.torsalor.bistudio.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A deck's states by field. A field is found under its own key, or else under the key of the
 * first field that is the same as it (DataField.isSameAs).
 */
public class FieldMap<T> {
    private final Map<Object, FieldState<T>> states = new LinkedHashMap<Object, FieldState<T>>();
    private T defaultValue;

    public T getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** The state of the key, or null. */
    public FieldState<T> get(Object key) {
        FieldState<T> state = states.get(key);
        if (state == null && key instanceof DataField) {
            for (FieldState<T> candidate : states.values()) {
                if (candidate.field != null && ((DataField) key).isSameAs(candidate.field)) {
                    return candidate;
                }
            }
        }
        return state;
    }

    public FieldState<T> getState(Object key) {
        return get(key);
    }

    public FieldState<T> find(Object key) {
        return get(key);
    }

    public FieldState<T> getEntry(Object key) {
        return get(key);
    }

    public FieldState<T> getOrCreate(Object key) {
        FieldState<T> state = get(key);
        if (state == null) {
            state = new FieldState<T>(key);
            states.put(key, state);
        }
        return state;
    }

    /** Keeps a state for the field from now on. */
    public FieldState<T> record(Object key) {
        return getOrCreate(key);
    }

    public FieldState<T> remove(Object key) {
        return states.remove(key);
    }

    public List<FieldState<T>> getEntries() {
        return new ArrayList<FieldState<T>>(states.values());
    }

    public void clear() {
        states.clear();
    }
}
