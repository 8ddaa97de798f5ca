package com.torsalor.bistudio;

import com.torsalor.bistudio.model.ChartHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a chooser dialog edits: the keys (a field's values) of a chart and the item (a shape, a
 * colour) each is given, on a copy of the mapping the chart has.
 */
public class ContentSource<T> {
    private final ChartHost document;
    private final String title;
    private final List<Object> keys;
    private final Map<Object, T> mapping;

    public ContentSource(ChartHost document, String title, Collection<?> keys, Map<Object, T> mapping) {
        this.document = document;
        this.title = title;
        this.keys = new ArrayList<Object>(keys);
        this.mapping = new LinkedHashMap<Object, T>(mapping);
    }

    /** The chart the mapping is of. */
    public ChartHost getDocument() {
        return document;
    }

    public String getTitle() {
        return title;
    }

    public Collection<Object> getKeys() {
        return keys;
    }

    public Map<Object, T> getMapping() {
        return mapping;
    }

    public void assign(Object key, T item) {
        mapping.put(key, item);
    }
}
