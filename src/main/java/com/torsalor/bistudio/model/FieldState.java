package com.torsalor.bistudio.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * What a colour, shape or size deck keeps for one field: the value each of the field's values is
 * given, the values themselves, the style (colour theme or spec, size theme) and the base value.
 */
public class FieldState<T> {
    /** The key the state is stored under in its FieldMap. */
    public final Object key;
    /** The field, when the key is one. */
    public final DataField field;
    public final HashMap<Object, T> valueMap = new LinkedHashMap<Object, T>();
    public Collection items;
    public Object style;
    public Collection intervals;
    public Object label;
    public T baseValue;

    public FieldState(Object key) {
        this.key = key;
        this.field = key instanceof DataField ? (DataField) key : null;
    }
}
