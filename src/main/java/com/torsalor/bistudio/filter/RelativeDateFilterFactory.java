/*
 * Factory for "relativeDate" filters. createFilter forwards that name, the criteria supplied at
 * construction and the given values to FilterBuilder.createNamedFilter, which builds the actual
 * filter.
 */
package com.torsalor.bistudio.filter;

import com.jidesoft.filter.Filter;

import fuck.IconLoader;
import fuck.Messages;
import fuck.OsUtil;

import java.util.Locale;

import javax.swing.ImageIcon;

final class RelativeDateFilterFactory extends BIFilterFactory {

    final FilterCriteria criteria;

    RelativeDateFilterFactory(FilterCriteria criteria) {
        this.criteria = criteria;
    }

    public final Filter createFilter(Object... values) {
        return FilterBuilder.createNamedFilter("relativeDate", criteria, values);
    }

    /**
     * Declares no expected data types.
     */
    public final Class[] getExpectedDataTypes() {
        return new Class[]{};
    }

    @Override
    public final String getName() {
        return "relativeDate";
    }

    @Override
    public final String getConditionString(Locale locale) {
        // The label comes from Messages, falling back to "Relative Date".
        return Messages.get("BIFilterFactoryManager.date.relative", "Relative Date");
    }

    @Override
    public final ImageIcon getIcon() {
        // No icon is shown in right-to-left layouts.
        if (OsUtil.isRightToLeft()) {
            return null;
        }
        return IconLoader.load("/app_bistudio/filter_relative.png");
    }
}
