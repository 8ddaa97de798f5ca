package com.torsalor.bistudio.model;

import java.util.ArrayList;
import java.util.List;

/** Where a field is used by the other fields of its data source. */
public final class FieldUsages {
    private FieldUsages() {
    }

    /** The combined fields of the data set (a FieldFactory) made from the field of that name. */
    public static List<DataField> find(String name, Object dataSet) {
        List<DataField> usages = new ArrayList<DataField>();
        for (DataField field : ((FieldFactory) dataSet).getDataFields()) {
            if (field instanceof CombinedField) {
                for (DataField source : ((CombinedField) field).getDependentFields()) {
                    if (source.getName().equals(name)) {
                        usages.add(field);
                        break;
                    }
                }
            }
        }
        return usages;
    }
}
