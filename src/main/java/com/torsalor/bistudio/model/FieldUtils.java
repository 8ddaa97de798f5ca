package com.torsalor.bistudio.model;

import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.Workbook;
import com.torsalor.bistudio.filter.FieldFilter;

import fuck.CellSpan2;
import fuck.ReferenceSheet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helpers over data fields: finding one by name, the aggregations a Top N orders by, and lookups
 * of fields on shelves, sheets and data sources.
 */
public final class FieldUtils {
    /** The aggregation of an aggregate calculated field, whose expression aggregates itself. */
    public static final int AGGREGATE_CALCULATION = 24;
    private static final int FIRST_AGGREGATION = 11;
    private static final String[] AGGREGATION_LABELS = {"Sum", "Average", "Count", "Minimum", "Maximum"};

    private FieldUtils() {
    }

    /** The field with the name; null when there is none. */
    public static DataField findField(String name, List<DataField> fields) {
        if (name != null && fields != null) {
            for (DataField field : fields) {
                if (name.equals(field.getName())) {
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * The pivot summary (a CellSpan2 SUMMARY_ value) of a field aggregation: 11 sum, 12 average,
     * 13 count, 14 minimum, 15 maximum; null for any other.
     */
    public static Integer toAggregationCode(int aggregation) {
        int code = aggregation - FIRST_AGGREGATION;
        return code >= CellSpan2.SUMMARY_SUM && code <= CellSpan2.SUMMARY_MAX ? Integer.valueOf(code) : null;
    }

    public static String getAggregationLabel(int aggregation) {
        Integer code = toAggregationCode(aggregation);
        return code == null ? (aggregation == AGGREGATE_CALCULATION ? "Aggregate" : String.valueOf(aggregation)) : AGGREGATION_LABELS[code];
    }

    /** Whether the field is an aggregate calculation, whose aggregates get pivot columns of their own. */
    public static boolean isAggregated(DataField field) {
        return field.getAggregation() == AGGREGATE_CALCULATION;
    }

    /** A field that is not there, or not enabled, cannot be summarized. */
    public static boolean isSummaryDisabled(DataField field) {
        return field == null || !field.isEnabled();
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

    /** Parameters stand among the fields but hold no column of the data. */
    public static boolean isSpecialField(DataField field) {
        return field instanceof ParameterField2;
    }
}
