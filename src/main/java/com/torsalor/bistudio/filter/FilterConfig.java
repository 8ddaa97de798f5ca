package com.torsalor.bistudio.filter;

import java.util.List;

/**
 * A filter to set on a field: the name of the factory that builds it and its criteria ("operator":
 * include or exclude, all values or the selected ones, which the criteria hold).
 */
public class FilterConfig {
    private String filterFactoryName;
    private final FilterCriteria operator;

    public FilterConfig(String filterFactoryName, FilterCriteria operator) {
        this.filterFactoryName = filterFactoryName;
        this.operator = operator;
    }

    public String getFilterFactoryName() {
        return filterFactoryName;
    }

    public void setFilterFactoryName(String filterFactoryName) {
        this.filterFactoryName = filterFactoryName;
    }

    public FilterCriteria getOperator() {
        return operator;
    }

    public List<Object> getValues() {
        return operator.getSelectedValues();
    }

    /** The field filter this describes, built by the factory of that name from the values. */
    public CriteriaFilter createFilter() {
        return FilterBuilder.createNamedFilter(filterFactoryName, operator, getValues().toArray());
    }
}
