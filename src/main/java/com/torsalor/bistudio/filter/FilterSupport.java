package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.filter.shared.SharedFilterType;
import com.torsalor.bistudio.model.DataField;

/** What a filter action asks of a field's filter. */
public final class FilterSupport {
    private FilterSupport() {
    }

    /** A field whose filter is shared with other worksheets of its data source. */
    public static boolean isSharedFilter(DataField field) {
        if (!field.hasFilter()) {
            return false;
        }
        SharedFilterType type = field.getFilter().getCriteria().getSharedType();
        return type != null && type != SharedFilterType.NotShared;
    }
}
