package com.torsalor.bistudio.model;

import java.util.Map;

/** One mark selected in a chart: the value of each field that places it, by field name. */
public class SelectionItem {
    private final Map<String, Object> values;

    public SelectionItem(Map<String, Object> values) {
        this.values = values;
    }

    public Object getValue(DataField field) {
        return values.get(field.getName());
    }
}
