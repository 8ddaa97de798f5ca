package com.torsalor.bistudio.model;

import java.util.List;

/** The values of a chart cell, each with the field it belongs to (same index in both lists). */
public class ValuePairs {
    private final List<DataField> fields;
    private final List<Object> values;

    @SuppressWarnings("unchecked")
    public ValuePairs(List fields, List values) {
        this.fields = fields;
        this.values = values;
    }

    public List<DataField> getFields() {
        return fields;
    }

    public List<Object> getValues() {
        return values;
    }
}
