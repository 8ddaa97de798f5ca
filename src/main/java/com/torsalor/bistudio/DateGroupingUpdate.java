package com.torsalor.bistudio;

import com.torsalor.bistudio.model.DataField;

import java.util.List;

/**
 * Hands a field's first date grouping on to the copies of it that already stand in a role, so
 * they group their dates alike.
 */
public class DateGroupingUpdate {
    private final List<DataField> fields;
    private final DataField source;
    private final boolean wasNullGrouping;

    public DateGroupingUpdate(List<DataField> fields, DataField source, boolean wasNullGrouping) {
        this.fields = fields;
        this.source = source;
        this.wasNullGrouping = wasNullGrouping;
    }

    /** Only when the source had no grouping before; copies that have one of their own keep it. */
    public void apply() {
        if (!wasNullGrouping || source.getDateGrouping() == null) {
            return;
        }
        for (DataField field : fields) {
            if (field != source && field.isSameAs(source) && field.getDateGrouping() == null) {
                field.setDateGrouping(source.getDateGrouping());
            }
        }
    }
}
