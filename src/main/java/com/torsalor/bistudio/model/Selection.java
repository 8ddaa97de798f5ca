package com.torsalor.bistudio.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The values selected in a chart and where they were selected; empty after reset.
 */
public class Selection {
    private BISelectionType selectionType;
    private final List<Object> items = new ArrayList<Object>();

    public void select(BISelectionType type, Collection<?> values) {
        selectionType = type;
        items.clear();
        items.addAll(values);
    }

    public BISelectionType getSelectionType() {
        return selectionType;
    }

    public List<Object> getItems() {
        return items;
    }

    public void reset() {
        selectionType = null;
        items.clear();
    }
}
