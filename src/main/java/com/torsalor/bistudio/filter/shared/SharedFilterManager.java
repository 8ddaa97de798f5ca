package com.torsalor.bistudio.filter.shared;

import com.torsalor.bistudio.filter.FilterBuilder;
import com.torsalor.bistudio.model.DataField;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The filters that the worksheets of one data source share, by field name: the field whose filter
 * is shared. Removing one stops the field filtering.
 */
public final class SharedFilterManager {
    private final Map<String, DataField> filters = new LinkedHashMap<String, DataField>();

    /**
     * Shares the field's filter. The factory name and clause text describe the filter the field
     * already holds; the description is what a list of shared filters shows beside it.
     */
    public void addFilter(DataField field, String factoryName, String clauseText, String description) {
        filters.put(field.getName(), field);
    }

    /** One edit for each shared one of the fields, taken before removeFilters; undo gives the filter back. */
    public List<FieldChangeEdit> createRemoveEdits(List<DataField> fields) {
        List<FieldChangeEdit> edits = new ArrayList<FieldChangeEdit>();
        for (DataField field : fields) {
            if (filters.containsKey(field.getName())) {
                edits.add(new FieldChangeEdit(null, field, null, -1));
            }
        }
        return edits;
    }

    public void removeFilters(List<DataField> fields) {
        for (DataField field : fields) {
            if (filters.remove(field.getName()) != null) {
                field.setFilterHolder(FilterBuilder.createEmptyFilter());
            }
        }
    }
}
