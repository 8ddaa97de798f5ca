/*
 * Maps each factory name stored in workbook XML to the filter it builds. Most constants override
 * only keeps, a test of one value that the default createFilter wraps into a filter hiding
 * whatever the test rejects. The three list constants override createFilter and go through
 * createListFilter instead. All of them share equal, compare and matches, so numbers, dates and
 * text are ordered and matched the same way everywhere, and toObject turns a stored name back into
 * its constant.
 */
package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.databindings.BIFilterData;
import com.torsalor.bistudio.filter.FilterCriteria.WildcardType;
import com.torsalor.bistudio.filter.relative.RelativeDateRange;
import com.jidesoft.filter.AbstractFilter;
import com.jidesoft.filter.EmptyFilter;
import com.jidesoft.filter.Filter;
import com.jidesoft.filter.InFilter;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * The filters a factory name stands for, as workbook XML stores the name: each builds its filter
 * from the criteria and the values entered (the selection, a bound or two, or a relative range).
 */
enum FilterFactoryType {
    EQUAL("equal") {
        boolean keeps(FilterCriteria c, Object[] args, Object value) {
            // Unlike most constants, no argument here keeps no value at all; only the first
            // argument counts.
            return args.length > 0 && equal(value, args[0]);
        }
    },
    NOT_EQUAL("notEqual") {
        boolean keeps(FilterCriteria c, Object[] args, Object value) {
            // No argument keeps every value; extra arguments are ignored.
            return args.length == 0 || !equal(value, args[0]);
        }
    },
    MULTI_VALUE_LIST("multiValueList") {
        Filter createFilter(FilterCriteria c, Object... args) {
            // Include or Exclude comes from the criteria, so this one type covers both.
            return createListFilter(c, args, c.isInclude());
        }
    },
    SINGLE_VALUE_LIST("singleValueList") {
        Filter createFilter(FilterCriteria c, Object... args) {
            return createListFilter(c, args, true);
        }
    },
    NOT_IN_LIST("notInList") {
        Filter createFilter(FilterCriteria c, Object... args) {
            return createListFilter(c, args, false);
        }
    },
    CONTAINS("contains") {
        boolean keeps(FilterCriteria c, Object[] args, Object value) {
            // Matching follows the criteria's case setting: value "ABC" with argument "b" is kept
            // when case is ignored, not when it is honoured.
            return args.length == 0 || matches(c, WildcardType.Contains, String.valueOf(args[0]), value);
        }
    },
    STARTS_WITH("startsWith") {
        boolean keeps(FilterCriteria c, Object[] args, Object value) {
            return args.length == 0 || matches(c, WildcardType.StartsWith, String.valueOf(args[0]), value);
        }
    },
    ENDS_WITH("endsWith") {
        boolean keeps(FilterCriteria c, Object[] args, Object value) {
            return args.length == 0 || matches(c, WildcardType.EndsWith, String.valueOf(args[0]), value);
        }
    },
    /** The criteria's pattern, matched as its wildcard type says ("contains" when unset). */
    WILDCARD("wildcard") {
        boolean keeps(FilterCriteria c, Object[] args, Object value) {
            WildcardType type = c.getWildcardType() == null ? WildcardType.Contains : c.getWildcardType();
            // The arguments are not used. A match keeps the value under Include and filters it
            // under Exclude: pattern "ab", value "Abc", case ignored gives a match, so it is kept
            // when including and hidden when excluding.
            return StringUtils.isEmpty(c.getPattern()) || matches(c, type, c.getPattern(), value) == c.isInclude();
        }
    },
    GREATER_THAN("greaterThan") {
        boolean keeps(FilterCriteria c, Object[] args, Object value) {
            // A null value never passes a bound.
            return args.length == 0 || value != null && compare(value, args[0]) > 0;
        }
    },
    /** Below the last bound given: a range card's upper one. */
    LESS_THAN("lessThan") {
        boolean keeps(FilterCriteria c, Object[] args, Object value) {
            // With bounds [10, 20] the bound is 20, so 15 is kept and 20 is not.
            return args.length == 0 || value != null && compare(value, args[args.length - 1]) < 0;
        }
    },
    AT_LEAST("atLeast") {
        boolean keeps(FilterCriteria c, Object[] args, Object value) {
            // A null bound keeps every value, as if none were given.
            return args.length == 0 || args[0] == null || value != null && compare(value, args[0]) >= 0;
        }
    },
    AT_MOST("atMost") {
        boolean keeps(FilterCriteria c, Object[] args, Object value) {
            return args.length == 0 || args[0] == null || value != null && compare(value, args[0]) <= 0;
        }
    },
    /** Between two bounds, both kept; without two bounds every value is kept. */
    BETWEEN("between") {
        boolean keeps(FilterCriteria c, Object[] args, Object value) {
            // Bounds [5, 10] keep 5 and 10 but not 11; a lower bound above the upper keeps
            // nothing, and a null value is dropped.
            return args.length < 2 || value != null && compare(value, args[0]) >= 0 && compare(value, args[1]) <= 0;
        }
    },
    NOT_BETWEEN("notBetween") {
        boolean keeps(FilterCriteria c, Object[] args, Object value) {
            // Unlike BETWEEN, a null value is kept here; with bounds [5, 10], 4 and 11 are kept
            // and 5 is not.
            return args.length < 2 || value == null || compare(value, args[0]) < 0 || compare(value, args[1]) > 0;
        }
    },
    /** The dates in the range given as the argument (or the criteria's). */
    RELATIVE_DATE("relativeDate") {
        boolean keeps(FilterCriteria c, Object[] args, Object value) {
            // The argument wins only when it is a RelativeDateRange; once a range exists, values
            // that are not Dates are filtered out.
            RelativeDateRange range = args.length > 0 && args[0] instanceof RelativeDateRange ? (RelativeDateRange) args[0] : c.getRelativeRange();
            return range == null || value instanceof Date && range.contains((Date) value);
        }
    };

    /**
     * Compared exactly, case included, by toObject.
     */
    private final String factoryName;

    FilterFactoryType(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    /** The type under the factory name; null for an unknown name. */
    public static FilterFactoryType toObject(String name) {
        // A linear scan; a null name finds nothing because equals(null) is false.
        for (FilterFactoryType type : values()) {
            if (type.factoryName.equals(name)) {
                return type;
            }
        }
        return null;
    }

    /** The filter; a criteria with all values selected filters nothing. */
    Filter createFilter(final FilterCriteria criteria, Object... args) {
        // isAll is read once, here; the returned filter keeps the criteria object and keeps reads
        // it on every call, so later changes to pattern or case still change what it filters.
        if (criteria.isAll()) {
            return new EmptyFilter();
        }
        // A null argument array becomes empty so that each keeps can test args.length.
        final Object[] values = args == null ? new Object[0] : args;
        return new AbstractFilter<Object>() {
            public boolean isValueFiltered(Object value) {
                // The library asks whether a value is filtered out, which is the opposite of
                // keeps.
                return !keeps(criteria, values, group(value));
            }
        };
    }

    /**
     * Keeps everything; the list constants never reach it because they override createFilter.
     */
    boolean keeps(FilterCriteria criteria, Object[] args, Object value) {
        return true;
    }

    /** The criteria's source range as the filter option of workbook XML. */
    String writeFilterOption(FilterCriteria criteria) {
        // A null range is written as empty text, and readFilterOption turns empty text back into
        // null, so a round trip keeps it null.
        return criteria.getSourceRange() == null ? "" : criteria.getSourceRange();
    }

    String readFilterOption(BIFilterData data) {
        return StringUtils.isEmpty(data.filterOption) ? null : data.filterOption;
    }

    /**
     * The selection kept (or left out): an empty selection keeps everything when "Include All
     * Values When Empty" (ignore empty) is set.
     */
    static Filter createListFilter(FilterCriteria criteria, Object[] args, boolean include) {
        // Because && binds tighter than ||, isAll alone is enough; an empty selection without
        // ignore empty goes on to an InFilter of no values.
        if (criteria.isAll() || (args == null || args.length == 0) && criteria.isIgnoreEmpty()) {
            return new EmptyFilter();
        }
        if (include) {
            return new InFilter(args);
        }
        // Exclude is the inverse of the same in-list test.
        final InFilter in = new InFilter(args);
        return new AbstractFilter<Object>() {
            public boolean isValueFiltered(Object value) {
                return !in.isValueFiltered(value);
            }
        };
    }

    static boolean equal(Object value, Object other) {
        // Numbers compare by double value, so Integer 2 equals Double 2.0, which Integer.equals
        // would reject.
        if (value instanceof Number && other instanceof Number) {
            return compare(value, other) == 0;
        }
        // Null is equal only to null.
        return value == null ? other == null : value.equals(other);
    }

    /** Numbers by their value, dates by their time, anything else by its text. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static int compare(Object value, Object other) {
        if (value instanceof Number && other instanceof Number) {
            return Double.compare(((Number) value).doubleValue(), ((Number) other).doubleValue());
        }
        if (value instanceof Date && other instanceof Date) {
            return Long.compare(((Date) value).getTime(), ((Date) other).getTime());
        }
        // Comparable values are used only when both have the same class; mixed types fall back to
        // text, so "10" against 9 compares "10" with "9" and comes out smaller.
        if (value instanceof Comparable && other != null && value.getClass() == other.getClass()) {
            return ((Comparable) value).compareTo(other);
        }
        return String.valueOf(value).compareTo(String.valueOf(other));
    }

    static boolean matches(FilterCriteria criteria, WildcardType type, String pattern, Object value) {
        // Because null never matches, an Exclude wildcard keeps null values.
        if (value == null) {
            return false;
        }
        String text = String.valueOf(value);
        // Both sides are lower-cased with the default locale.
        if (!criteria.isCaseSensitive()) {
            text = text.toLowerCase();
            pattern = pattern.toLowerCase();
        }
        switch (type) {
        case StartsWith:
            return text.startsWith(pattern);
        case EndsWith:
            return text.endsWith(pattern);
        case Exactly:
            return text.equals(pattern);
        // Contains and any other type, Exactly aside, test whether the text contains the pattern.
        default:
            return text.contains(pattern);
        }
    }
}
