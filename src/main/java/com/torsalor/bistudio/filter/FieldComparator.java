package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.DataField;

import java.util.Comparator;

/** Orders the Top N dialog's fields by name, ignoring case. */
final class FieldComparator implements Comparator<DataField> {
    final TopNDialog dialog;

    FieldComparator(TopNDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int compare(DataField a, DataField b) {
        return String.CASE_INSENSITIVE_ORDER.compare(a.getName(), b.getName());
    }
}
