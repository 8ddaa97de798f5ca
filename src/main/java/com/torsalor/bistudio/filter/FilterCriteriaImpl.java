/*
 * Stores every FilterCriteria setting in a field of its own, behind getters and setters that only
 * read or write that field and check nothing. A setter can store null, and the matching getter
 * then returns it. The static copy reads each getter of one criteria and passes the value to the
 * matching setter of another, so either side may be any implementation. Beyond what the class
 * comment lists, a new one has no wildcard type, pattern, source range, relative range or by-field
 * type, and Top N sizes of 5.
 */
package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.filter.relative.RelativeDateRange;
import com.torsalor.bistudio.filter.shared.SharedFilterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter criteria held as plain values. A new one selects all values, includes them and is not
 * shared.
 */
public class FilterCriteriaImpl implements FilterCriteria {
    /**
     * setAll and setSelectedValues each change only their own field; nothing here keeps the flag
     * and the selection list in step.
     */
    private boolean all = true;
    private boolean include = true;
    private boolean ignoreEmpty;
    private boolean matchWhole;
    private boolean caseSensitive;
    private WildcardType wildcardType;
    private String pattern;
    /**
     * Starts as an empty list, so a new criteria never returns null here; setSelectedValues can
     * still store null, which copy turns into an empty list.
     */
    private List<Object> selectedValues = new ArrayList<Object>();
    private String sourceRange;
    private RelativeDateRange relativeRange;
    /**
     * Null until set, so the interface's hasByField is false for a new criteria.
     */
    private ByFieldType byFieldType;
    /**
     * Size, minimum and maximum all start at 5, while the size parameter starts null.
     */
    private int byFieldSize = 5;
    private String byFieldSizeParameter;
    private int byFieldSizeMin = 5;
    private int byFieldSizeMax = 5;
    private int byFieldCount;
    private String relativeParameter;
    private int relativeCount;
    private SharedFilterType sharedType = SharedFilterType.NotShared;
    private boolean applyEnabled;

    /** Copies every setting of the source into the target; the selection is copied as a new list. */
    public static void copy(FilterCriteria source, FilterCriteria target) {
        target.setAll(source.isAll());
        target.setInclude(source.isInclude());
        target.setIgnoreEmpty(source.isIgnoreEmpty());
        target.setMatchWhole(source.isMatchWhole());
        target.setCaseSensitive(source.isCaseSensitive());
        target.setWildcardType(source.getWildcardType());
        target.setPattern(source.getPattern());
        // A null source list becomes an empty one, and any other is copied into a new ArrayList.
        // Adding or removing values on the target afterwards leaves the source's list unchanged,
        // but the elements themselves are shared.
        target.setSelectedValues(source.getSelectedValues() == null ? new ArrayList<Object>() : new ArrayList<Object>(source.getSelectedValues()));
        target.setSourceRange(source.getSourceRange());
        // Passed as is, not duplicated: with a FilterCriteriaImpl target, both criteria then hold
        // the same RelativeDateRange object.
        target.setRelativeRange(source.getRelativeRange());
        target.setByFieldType(source.getByFieldType());
        target.setByFieldSize(source.getByFieldSize());
        target.setByFieldSizeParameter(source.getByFieldSizeParameter());
        target.setByFieldSizeMin(source.getByFieldSizeMin());
        target.setByFieldSizeMax(source.getByFieldSizeMax());
        target.setByFieldCount(source.getByFieldCount());
        target.setRelativeParameter(source.getRelativeParameter());
        target.setRelativeCount(source.getRelativeCount());
        target.setSharedType(source.getSharedType());
        target.setApplyEnabled(source.isApplyEnabled());
    }

    /**
     * Does exactly what copy does.
     */
    public static void copyCriteria(FilterCriteria source, FilterCriteria target) {
        copy(source, target);
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public boolean isInclude() {
        return include;
    }

    public void setInclude(boolean include) {
        this.include = include;
    }

    public boolean isIgnoreEmpty() {
        return ignoreEmpty;
    }

    public void setIgnoreEmpty(boolean ignoreEmpty) {
        this.ignoreEmpty = ignoreEmpty;
    }

    public boolean isMatchWhole() {
        return matchWhole;
    }

    public void setMatchWhole(boolean matchWhole) {
        this.matchWhole = matchWhole;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    public WildcardType getWildcardType() {
        return wildcardType;
    }

    public void setWildcardType(WildcardType wildcardType) {
        this.wildcardType = wildcardType;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Returns the held list itself, so a caller's edits to it change these criteria.
     */
    public List<Object> getSelectedValues() {
        return selectedValues;
    }

    /**
     * Keeps the caller's list, not a copy, and takes null without complaint.
     */
    public void setSelectedValues(List<Object> values) {
        this.selectedValues = values;
    }

    public String getSourceRange() {
        return sourceRange;
    }

    public void setSourceRange(String sourceRange) {
        this.sourceRange = sourceRange;
    }

    public RelativeDateRange getRelativeRange() {
        return relativeRange;
    }

    /**
     * Stores the reference given; null clears the relative range.
     */
    public void setRelativeRange(RelativeDateRange range) {
        this.relativeRange = range;
    }

    public ByFieldType getByFieldType() {
        return byFieldType;
    }

    public void setByFieldType(ByFieldType type) {
        this.byFieldType = type;
    }

    public int getByFieldSize() {
        return byFieldSize;
    }

    public void setByFieldSize(int size) {
        this.byFieldSize = size;
    }

    public String getByFieldSizeParameter() {
        return byFieldSizeParameter;
    }

    public void setByFieldSizeParameter(String parameter) {
        this.byFieldSizeParameter = parameter;
    }

    public int getByFieldSizeMin() {
        return byFieldSizeMin;
    }

    /**
     * The parameter named top is stored as the minimum size.
     */
    public void setByFieldSizeMin(int top) {
        this.byFieldSizeMin = top;
    }

    public int getByFieldSizeMax() {
        return byFieldSizeMax;
    }

    /**
     * The parameter named bottom is stored as the maximum size.
     */
    public void setByFieldSizeMax(int bottom) {
        this.byFieldSizeMax = bottom;
    }

    public int getByFieldCount() {
        return byFieldCount;
    }

    public void setByFieldCount(int aggregation) {
        this.byFieldCount = aggregation;
    }

    public String getRelativeParameter() {
        return relativeParameter;
    }

    public void setRelativeParameter(String fieldName) {
        this.relativeParameter = fieldName;
    }

    public int getRelativeCount() {
        return relativeCount;
    }

    public void setRelativeCount(int columnIndex) {
        this.relativeCount = columnIndex;
    }

    public SharedFilterType getSharedType() {
        return sharedType;
    }

    /**
     * Accepts null too, replacing the NotShared default.
     */
    public void setSharedType(SharedFilterType type) {
        this.sharedType = type;
    }

    public boolean isApplyEnabled() {
        return applyEnabled;
    }

    public void setApplyEnabled(boolean enabled) {
        this.applyEnabled = enabled;
    }
}
