package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.filter.FilterCriteria.ByFieldType;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

import java.util.List;

/**
 * The Top N settings of a field's filter, as TopNDialog edits them: a copy of the field's
 * criteria that register writes back and apply runs through the host's filter factory.
 */
public class TopNCriteria {
    final ChartHost host;
    private final DataField field;
    private final FilterListener listener;
    private final FilterCriteria criteria = new FilterCriteriaImpl();

    public TopNCriteria(ChartHost host, DataField field, FilterListener listener) {
        this.host = host;
        this.field = field;
        this.listener = listener;
        FilterCriteriaImpl.copy(field.getFilter().getCriteria(), criteria);
    }

    public ChartHost getContext() {
        return host;
    }

    public DataField getField() {
        return field;
    }

    public boolean isByField() {
        return criteria.hasByField();
    }

    public ByFieldType getByFieldType() {
        return criteria.getByFieldType();
    }

    public void setByFieldType(ByFieldType type) {
        criteria.setByFieldType(type);
    }

    /** The name of the parameter that gives the size; null for a typed size. */
    public String getExpression() {
        return criteria.getByFieldSizeParameter();
    }

    public void setExpression(String parameter) {
        criteria.setByFieldSizeParameter(parameter);
    }

    public int getLimit() {
        return criteria.getByFieldSize();
    }

    public void setLimit(int limit) {
        criteria.setByFieldSize(limit);
    }

    public int getTopValue() {
        return criteria.getByFieldSizeMin();
    }

    public void setTopValue(int top) {
        criteria.setByFieldSizeMin(top);
    }

    public int getBottomValue() {
        return criteria.getByFieldSizeMax();
    }

    public void setBottomValue(int bottom) {
        criteria.setByFieldSizeMax(bottom);
    }

    public String getFieldName() {
        return criteria.getRelativeParameter();
    }

    public void setFieldName(String name) {
        criteria.setRelativeParameter(name);
    }

    public int getColumnIndex() {
        return criteria.getRelativeCount();
    }

    public void setColumnIndex(int index) {
        criteria.setRelativeCount(index);
    }

    public int getAggregation() {
        return criteria.getByFieldCount();
    }

    public void setAggregation(int aggregation) {
        criteria.setByFieldCount(aggregation);
    }

    public boolean isInclude() {
        return criteria.isInclude();
    }

    public List<Object> getIncludedFields() {
        return criteria.getSelectedValues();
    }

    public void setAll(boolean all) {
        criteria.setAll(all);
    }

    /** Writes the settings into the field's filter criteria. */
    public void register(TopNCriteria settings) {
        FilterCriteriaImpl.copy(settings.criteria, field.getFilter().getCriteria());
    }

    /** Writes the settings into the field's filter and filters the field again. */
    public void apply() {
        register(this);
        new RefreshFilterTask(this, listener).run();
    }
}
