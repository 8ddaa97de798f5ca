package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.DataField;

import org.apache.commons.collections.keyvalue.DefaultKeyValue;

/** An entry of the Top N dialog's field combo: the field, shown by its name. */
final class FieldItem extends DefaultKeyValue {
    final TopNDialog dialog;

    FieldItem(TopNDialog dialog, DataField field, String name) {
        super(field, name);
        this.dialog = dialog;
    }

    @Override
    public final String toString() {
        return String.valueOf(getValue());
    }
}
