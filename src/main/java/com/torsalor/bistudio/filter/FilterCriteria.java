package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.filter.relative.RelativeDateRange;
import com.torsalor.bistudio.filter.shared.SharedFilterType;

import java.util.List;

/**
 * What a filter keeps: the selected values (or all), included or excluded, a wildcard pattern,
 * a relative date range, a Top N by another field, and how it is shared and applied.
 */
public interface FilterCriteria {

    /** Which end of the ordering a Top N keeps. */
    enum ByFieldType {
        Top(0), Bottom(1), TopAndBottom(0);

        private final int sortOrder;

        ByFieldType(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        /** 1 when the ordering values are read from the smallest up, 0 from the largest down. */
        public int getSortOrder() {
            return sortOrder;
        }
    }

    /** How a wildcard pattern is matched against a value's text. */
    enum WildcardType {
        Contains, StartsWith, EndsWith, Exactly
    }

    boolean isAll();

    void setAll(boolean all);

    boolean isInclude();

    void setInclude(boolean include);

    boolean isIgnoreEmpty();

    void setIgnoreEmpty(boolean ignoreEmpty);

    boolean isMatchWhole();

    void setMatchWhole(boolean matchWhole);

    boolean isCaseSensitive();

    void setCaseSensitive(boolean caseSensitive);

    WildcardType getWildcardType();

    void setWildcardType(WildcardType wildcardType);

    String getPattern();

    void setPattern(String pattern);

    List<Object> getSelectedValues();

    void setSelectedValues(List<Object> values);

    String getSourceRange();

    void setSourceRange(String sourceRange);

    RelativeDateRange getRelativeRange();

    void setRelativeRange(RelativeDateRange range);

    ByFieldType getByFieldType();

    void setByFieldType(ByFieldType type);

    int getByFieldSize();

    void setByFieldSize(int size);

    String getByFieldSizeParameter();

    void setByFieldSizeParameter(String parameter);

    int getByFieldSizeMin();

    void setByFieldSizeMin(int top);

    int getByFieldSizeMax();

    void setByFieldSizeMax(int bottom);

    /** The aggregation of the ordering field. */
    int getByFieldCount();

    void setByFieldCount(int aggregation);

    /** The name of the field the Top N orders by. */
    String getRelativeParameter();

    void setRelativeParameter(String fieldName);

    /** The column index of the field the Top N orders by. */
    int getRelativeCount();

    void setRelativeCount(int columnIndex);

    SharedFilterType getSharedType();

    void setSharedType(SharedFilterType type);

    boolean isApplyEnabled();

    void setApplyEnabled(boolean enabled);

    default boolean hasByField() {
        return getByFieldType() != null;
    }

    default List<Object> getValues() {
        return getSelectedValues();
    }
}
