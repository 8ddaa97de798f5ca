package com.torsalor.bistudio.model;

import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.Workbook;
import com.torsalor.bistudio.filter.FieldFilter;
import com.torsalor.bistudio.format.FieldFormat;
import com.torsalor.bistudio.tableCalc.CalcFieldUtils;

import fuck.CalculatedTableModel;
import fuck.PivotField;
import fuck.ReferenceSheet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.TableModel;

/**
 * Helpers over data fields: finding one by name, the aggregations a Top N orders by, and lookups
 * of fields on shelves, sheets and data sources.
 */
public final class FieldUtils {
    /** The aggregation of an aggregate calculated field, whose expression aggregates itself. */
    public static final int AGGREGATE_CALCULATION = 24;
    private static final int FIRST_AGGREGATION = 11;
    private static final String[] AGGREGATION_LABELS = {"Sum", "Average", "Count", "Minimum", "Maximum"};
    private static final Pattern FIELD_REFERENCE = Pattern.compile("\\[([^\\]]+)\\]");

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
     * The pivot summary (a PivotField SUMMARY_ value) of a field aggregation: 11 sum, 12 average,
     * 13 count, 14 minimum, 15 maximum; null for any other.
     */
    public static Integer toAggregationCode(int aggregation) {
        int code = aggregation - FIRST_AGGREGATION;
        return code >= PivotField.SUMMARY_SUM && code <= PivotField.SUMMARY_MAX ? Integer.valueOf(code) : null;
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

    /** The field with the name; null when there is none. */
    public static DataField findByName(String name, List<DataField> fields) {
        return findField(name, fields);
    }

    /** The first field of the list; null when it is empty. */
    public static DataField first(List<DataField> fields) {
        return fields == null || fields.isEmpty() ? null : fields.get(0);
    }

    /** Whether the fields hold this very field. */
    public static boolean containsField(Collection<DataField> fields, DataField field) {
        return fields.contains(field);
    }

    /** Whether the fields hold one with the field's name. */
    public static boolean containsMatch(Collection<?> fields, DataField field) {
        for (Object next : fields) {
            if (next instanceof DataField && ((DataField) next).getName().equals(field.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether a mark's field has the field's name. */
    public static boolean containsMatching(Iterable<FieldMark> marks, DataField field) {
        for (FieldMark mark : marks) {
            if (mark.getField() != null && mark.getField().getName().equals(field.getName())) {
                return true;
            }
        }
        return false;
    }

    /** The index of the mark of the field in the role; -1 when there is none. */
    public static int indexOf(List<FieldMark> marks, DataField field, FieldRole role) {
        for (int i = 0; i < marks.size(); i++) {
            if (marks.get(i).getField() == field && marks.get(i).getRole() == role) {
                return i;
            }
        }
        return -1;
    }

    /** Whether both lists of marks hold the same fields in the same order. */
    public static boolean sameFields(List<FieldMark> a, List<FieldMark> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getField() != b.get(i).getField()) {
                return false;
            }
        }
        return true;
    }

    /** The fields of the first list that the second holds too. */
    public static List<DataField> intersect(List<DataField> a, Collection<?> b) {
        List<DataField> both = new ArrayList<DataField>(a);
        both.retainAll(b);
        return both;
    }

    /** The fields of the type. */
    public static <T extends DataField> List<T> filterByType(List<? extends DataField> fields, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (DataField field : fields) {
            if (type.isInstance(field)) {
                found.add(type.cast(field));
            }
        }
        return found;
    }

    public static List<GeoField> getGeoFields(List<DataField> fields) {
        return filterByType(fields, GeoField.class);
    }

    public static boolean isMeasure(DataField field) {
        return field != null && field.isMeasure();
    }

    /** Parameters stand among the fields but hold no column of the data. */
    public static boolean isSpecialField(DataField field) {
        return field instanceof ParameterField2;
    }

    /** The object as the type; null when it is not one. */
    public static <T> T castTo(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** Whether both fields format their values alike. */
    public static boolean haveSameFormat(DataField a, DataField b) {
        return Objects.equals(formatOf(a), formatOf(b));
    }

    private static java.text.Format formatOf(DataField field) {
        FieldFormat format = field.getFieldFormat();
        return format == null ? null : format.getFormat();
    }

    /** Whether the field is a calculated field worked out through its table calculations. */
    public static boolean isTableCalculation(DataField field) {
        return field instanceof CalculatedField && CalcFieldUtils.isTableCalculation((CalculatedField) field);
    }

    /** The field's name as shown, with its aggregation around it when withAggregation is set and it has one. */
    public static String getDisplayName(DataField field, boolean withAggregation) {
        String name = field.getDisplayName();
        Integer code = toAggregationCode(field.getAggregation());
        return withAggregation && code != null ? getAggregationLabel(field.getAggregation()) + "(" + name + ")" : name;
    }

    /** The names of the fields that the field's formula refers to as [Name]. */
    public static List<String> getReferencedNames(DataField field) {
        List<String> names = new ArrayList<>();
        if (field.getFormula() != null) {
            Matcher matcher = FIELD_REFERENCE.matcher(field.getFormula());
            while (matcher.find()) {
                names.add(matcher.group(1));
            }
        }
        return names;
    }

    /** The field with the name; null when there is none. */
    public static DataField findField(List<DataField> fields, String name) {
        return findField(name, fields);
    }

    /** Gives the field the value class its column now has in the rows (their calculated model, where there is one). */
    public static void refreshColumnType(DataField field, CalculatedTableModel calcModel, TableModel tableModel) {
        TableModel model = calcModel != null ? calcModel : tableModel;
        int column = field.getColumnIndex();
        if (model != null && column >= 0 && column < model.getColumnCount()) {
            field.setValueClass(model.getColumnClass(column));
        }
    }

    /** Whether the field's pivot columns are to be worked out again: it is in use and stands for data. */
    public static boolean needsSplitUpdate(DataField field) {
        return field.isInUse() && field.isValid();
    }

    /** Whether the field takes values from a parameter. */
    public static boolean hasParameterRef(DataField field) {
        return field.getColumnInfo().getParameterName() != null;
    }

    /** Whether the field is computed at a level of detail of its own. */
    public static boolean isLevelOfDetail(DataField field) {
        return field.getAggregationRules() != null;
    }

    /** Whether a mark's field is the field; with sameAggregation, aggregated alike as well. */
    public static boolean containsCompatible(Iterable<FieldMark> marks, DataField field, boolean sameAggregation) {
        for (FieldMark mark : marks) {
            if (field.isSameAs(mark.getField()) && (!sameAggregation || mark.getField().getAggregation() == field.getAggregation())) {
                return true;
            }
        }
        return false;
    }

    /** The fields that one of the chart items stands for, in the fields' order. */
    public static List<DataField> filter(List<DataField> fields, List<? extends ChartItem> items) {
        List<DataField> found = new ArrayList<DataField>();
        for (DataField field : fields) {
            for (ChartItem item : items) {
                if (field.isSameAs(item.getField())) {
                    found.add(field);
                    break;
                }
            }
        }
        return found;
    }
}
