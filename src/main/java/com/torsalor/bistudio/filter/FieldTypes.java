package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.DataField;

/** What a filter card asks of a field's type. */
final class FieldTypes {
    private FieldTypes() {
    }

    /** A field of aggregated values: its range is worked out again whenever criteria are applied. */
    static boolean isAggregate(DataField field) {
        return field.isAggregate();
    }
}
