package com.torsalor.bistudio.marks;

import fuck.FieldLabel;

import java.util.LinkedHashSet;
import java.util.Set;

/** The labels selected on a shelf; refresh shows each label of the shelf selected or not. */
public class MarkSet {
    private final LabelDataModel labels;
    private final Set<FieldLabel> selected = new LinkedHashSet<FieldLabel>();

    public MarkSet(LabelDataModel labels) {
        this.labels = labels;
    }

    public Set<FieldLabel> getSelected() {
        return selected;
    }

    /** Selects the label alone. */
    public void select(FieldLabel label) {
        selected.clear();
        selected.add(label);
        refresh();
    }

    public void refresh() {
        selected.retainAll(java.util.Collections.list(labels.elements()));
        for (int i = 0; i < labels.size(); i++) {
            labels.get(i).setSelected(selected.contains(labels.get(i)));
        }
    }
}
