package com.torsalor.bistudio.model;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.Workbook;
import com.torsalor.bistudio.filter.FieldFilter;

import fuck.ReferenceSheet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Lookups of fields on shelves, sheets and data sources. */
public final class FieldUtils {
    private FieldUtils() {
    }

    /** The fields of the shelf of the kind given. */
    public static List<DataField> getFields(ReferenceSheet.Shelf shelf, BIItemType type) {
        return shelf.getFields(type);
    }

    /** The titles of the sheets whose filters take a limit from the parameter field. */
    public static List<String> findFilterUses(Workbook workbook, DataField parameter) {
        List<String> titles = new ArrayList<String>();
        for (ReferenceSheet sheet : workbook.getSheetsUsing(parameter)) {
            for (DataField field : sheet.getShelf().getFields(BIItemType.Filter)) {
                FieldFilter filter = field.getFilter();
                if (field.hasFilter() && filter.getType().usesParameter()
                    && (parameter.getName().equals(filter.getFirstParameterName()) || parameter.getName().equals(filter.getSecondParameterName()))) {
                    titles.add(sheet.getTitle());
                    break;
                }
            }
        }
        return titles;
    }

    /** The names under which a field's geographic information is kept: its own, for place names. */
    public static List<String> findRelatedNames(String name, Class<?> dataClass) {
        return dataClass == String.class ? Collections.singletonList(name) : Collections.<String>emptyList();
    }

    /** The names that are fields of the data source. */
    public static List<String> resolveFieldNames(List<String> names, FieldFactory factory) {
        List<String> resolved = new ArrayList<String>();
        for (String name : names) {
            if (factory.getField(name) != null) {
                resolved.add(name);
            }
        }
        return resolved;
    }
}
