package com.torsalor.bistudio.filter;

import com.jidesoft.filter.AbstractFilter;
import com.jidesoft.filter.Filter;
import com.jidesoft.grouper.ObjectGrouper;

import java.util.List;

/**
 * A field's filter: the filter a factory built, the criteria it was built from and the name of
 * that factory. It filters as the filter it holds does.
 */
public class CriteriaFilter extends AbstractFilter<Object> implements FieldFilter {
    private final Filter filter;
    private final FilterCriteria criteria;
    private String filterFactoryName;

    public CriteriaFilter(Filter filter, FilterCriteria criteria) {
        this.filter = filter;
        this.criteria = criteria;
    }

    public Filter getFilter() {
        return filter;
    }

    public FilterCriteria getCriteria() {
        return criteria;
    }

    public FilterCriteria getFilterCriteria() {
        return getCriteria();
    }

    public String getFilterFactoryName() {
        return filterFactoryName;
    }

    public void setFilterFactoryName(String filterFactoryName) {
        this.filterFactoryName = filterFactoryName;
    }

    /** Include or exclude: the criteria say which. */
    public FilterCriteria getOperator() {
        return criteria;
    }

    /** The field a Top N orders by. */
    public String getTargetName() {
        return criteria.getRelativeParameter();
    }

    public void setTargetName(String name) {
        criteria.setRelativeParameter(name);
    }

    /** The parameter giving a Top N its size. */
    public String getParameterName() {
        return criteria.getByFieldSizeParameter();
    }

    public void setParameterName(String name) {
        criteria.setByFieldSizeParameter(name);
    }

    public List<Object> getSelectedValues() {
        return criteria.getSelectedValues();
    }

    @Override
    public ObjectGrouper getObjectGrouper() {
        return filter instanceof AbstractFilter ? ((AbstractFilter) filter).getObjectGrouper() : super.getObjectGrouper();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean isValueFiltered(Object value) {
        return filter.isValueFiltered(value);
    }

    /** A Top N whose size a parameter gives uses that parameter. */
    @Override
    public Type getType() {
        return () -> criteria.getByFieldSizeParameter() != null;
    }

    @Override
    public String getFirstParameterName() {
        return criteria.getByFieldSizeParameter();
    }

    @Override
    public String getSecondParameterName() {
        return null;
    }
}
