/*
 * Factory for "wildcard" filters. createFilter forwards that name, the criteria supplied at
 * construction and the given values to FilterBuilder.createNamedFilter, which builds the actual
 * filter.
 */
package com.torsalor.bistudio.filter;

import com.jidesoft.filter.Filter;

import fuck.Messages;

import java.util.Locale;

import javax.swing.ImageIcon;

final class WildcardFilterFactory extends BIFilterFactory {

    final FilterCriteria criteria;

    WildcardFilterFactory(FilterCriteria criteria) {
        this.criteria = criteria;
    }

    public final Filter createFilter(Object... values) {
        return FilterBuilder.createNamedFilter("wildcard", criteria, values);
    }

    /**
     * Declares no expected data types.
     */
    public final Class[] getExpectedDataTypes() {
        return new Class[]{};
    }

    @Override
    public final String getName() {
        return "wildcard";
    }

    @Override
    public final String getConditionString(Locale locale) {
        return Messages.get("BIFilterFactoryManager.categorical.WildcardMatch", "Wildcard Match");
    }

    @Override
    public final ImageIcon getIcon() {
        return null;
    }
}
