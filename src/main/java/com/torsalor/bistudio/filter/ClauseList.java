package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.DataField;

import fuck.Messages;

import java.util.List;
import java.util.Locale;

/**
 * The filter clause of one field of a chart host: the factory its filter is built by and the
 * criteria it keeps, readable as text ("Region In List East, West").
 */
public final class ClauseList {
    private final DataField field;
    private AbstractFilterFactory factory;
    private FilterCriteria operator;

    ClauseList(DataField field) {
        this.field = field;
    }

    /** The factory registered under the name, made with the field's criteria; null for an unknown name. */
    public AbstractFilterFactory getFactory(String name) {
        FilterCriteria criteria = field.hasFilter() ? field.getFilter().getCriteria() : new FilterCriteriaImpl();
        List<AbstractFilterFactory> factories = FilterBuilder.createExtendedFactories(criteria);
        factories.addAll(FilterBuilder.createTextFactories(criteria));
        factories.addAll(FilterBuilder.createRangeFactories(criteria));
        for (AbstractFilterFactory candidate : factories) {
            if (candidate.getName().equals(name)) {
                return candidate;
            }
        }
        return null;
    }

    public void setClause(AbstractFilterFactory factory, FilterCriteria operator) {
        this.factory = factory;
        this.operator = operator;
    }

    /** The field, the condition (negated for an exclude) and the values the clause keeps. */
    public String getClauseText() {
        StringBuilder text = new StringBuilder(field.getName());
        if (operator != null && !operator.isInclude()) {
            text.append(' ').append(Messages.get("ClauseList.not", "Not"));
        }
        if (factory != null) {
            text.append(' ').append(factory.getConditionString(Locale.getDefault()));
        }
        List<Object> values = operator == null ? null : operator.getSelectedValues();
        if (operator != null && operator.isAll()) {
            text.append(' ').append(Messages.get("ClauseList.all", "(All)"));
        } else if (values != null && !values.isEmpty()) {
            text.append(' ');
            for (int i = 0; i < values.size(); i++) {
                text.append(i == 0 ? "" : ", ").append(values.get(i));
            }
        }
        return text.toString();
    }
}
