/*
 * Filter factory named "singleValueList" that builds filters through FilterBuilder from the
 * criteria given at construction. It also supplies a localized condition label and an icon.
 */
package com.torsalor.bistudio.filter;

import com.jidesoft.filter.Filter;

import fuck.IconLoader;
import fuck.Messages;
import fuck.OsUtil;

import java.util.Locale;

import javax.swing.ImageIcon;

/**
 * Filter factory for selecting a single value from a list.
 */
final class SingleValueListFactory extends BaseFilterFactory {

    SingleValueListFactory(final FilterCriteria criteria) {
        super();
        this.criteria = criteria;
    }

    @Override
    public final Filter createFilter(final Object... params) {
        // Caller params are passed on together with the stored criteria.
        return FilterBuilder.createNamedFilter("singleValueList", criteria,
            params);
    }

    public final Class[] getExpectedDataTypes() {
        // An empty array is returned, so no data types are listed.
        return new Class[] {};
    }

    @Override
    public final String getName() {
        return "singleValueList";
    }

    @Override
    public final String getConditionString(final Locale locale) {
        return Messages.get("BIFilterFactoryManager.categorical.SingleValueList",
            "Single Value (List)");
    }

    @Override
    public final ImageIcon getIcon() {
        // No icon is returned while OsUtil reports that icons are hidden.
        if (OsUtil.iconsHidden()) {
            return null;
        }
        return IconLoader
            .loadIcon("/app_bistudio/filter_single_value_list.png");
    }

    final FilterCriteria criteria;
}
