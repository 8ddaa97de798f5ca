package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.filter.relative.RelativeDateRange;
import com.torsalor.bistudio.model.DataField;

/**
 * The filter a field starts with: a list of values for a discrete field, a range for a
 * continuous one, relative to today for a date filtered that way.
 */
final class FilterDefaults {
    /** The source range of a filter that offers every value of the data source. */
    static final String ALL_VALUES = "allValues";
    static final String RELATIVE_DATE = "relativeDate";

    private FilterDefaults() {
    }

    static String getDefaultFactoryName(DataField field) {
        return field.isRangeFilter() ? "between" : "multiValueList";
    }

    static String getDefaultSourceRange(DataField field) {
        return ALL_VALUES;
    }

    /** A new filter selects every value of its source range. */
    static boolean toSelectedValues(String sourceRange) {
        return sourceRange != null;
    }

    static RelativeDateRange getDefaultRelativeRange(DataField field) {
        return RelativeDateRange.createDefault(field.getDataModel() == null ? null : field.getDataModel().getTimeZone());
    }

    /** A date field whose filter is relative to today. */
    static boolean isRelativeDate(DataField field) {
        return field.hasRelativeRange() && field.getFilterHolder() != null && isRelativeDateName(field.getFilterHolder().getFilterFactoryName());
    }

    static boolean isRelativeDateName(String factoryName) {
        return RELATIVE_DATE.equals(factoryName);
    }

    /** A discrete field is filtered by a list of its values. */
    static boolean isListValued(DataField field) {
        return !field.isRangeFilter();
    }
}
