package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

/** A host's filter factory; its static members are FilterBuilder's. */
public class FilterFactory {
    private final ChartHost host;

    public FilterFactory(ChartHost host) {
        this.host = host;
    }

    public static int getTopNCount(ChartHost chart, String parameterName, int defaultCount) {
        return FilterBuilder.getTopNCount(chart, parameterName, defaultCount);
    }

    /**
     * Builds the field's values filter again from its criteria and, for a Top N, narrows it to the
     * top values; the host works its chart out again, then the listener is told.
     */
    public void applyTopNFilter(TopNCriteria criteria, DataField field, FilterListener listener) {
        FilterCriteria settings = field.getFilter().getCriteria();
        CriteriaFilter filter = FilterBuilder.createNamedFilter(field.getFilter().getFilterFactoryName(), settings, settings.getSelectedValues().toArray());
        field.setFilterHolder(criteria.isByField() ? FilterBuilder.applyTopNFilter(host, field, filter) : filter);
        host.markModified();
        host.applyFilterEvent(true, true, null, false);
        if (listener != null) {
            listener.update();
        }
    }

    /** The filter clause of the field on this host. */
    public ClauseList getClauseList(DataField field) {
        return new ClauseList(field);
    }
}
