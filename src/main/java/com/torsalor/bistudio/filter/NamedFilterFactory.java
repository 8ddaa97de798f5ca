/*
 * Base for filter factories that carry a fixed name. The name picks both the filter FilterBuilder
 * builds and the message key of the condition text.
 */
package com.torsalor.bistudio.filter;

import com.jidesoft.filter.Filter;

import fuck.Messages;

import java.util.Locale;

import javax.swing.ImageIcon;

/**
 * A filter factory that builds its filter through FilterBuilder under its name, with the criteria
 * given at construction.
 */
abstract class NamedFilterFactory extends BIFilterFactory {
    private final String name;
    private final String label;
    final FilterCriteria criteria;

    NamedFilterFactory(String name, String label, FilterCriteria criteria) {
        this.name = name;
        this.label = label;
        this.criteria = criteria;
    }

    public final Filter createFilter(Object... values) {
        // Every filter made here shares the criteria given at construction. The values are
        // forwarded as passed.
        return FilterBuilder.createNamedFilter(name, criteria, values);
    }

    public final Class[] getExpectedDataTypes() {
        // A new empty array on each call, so no data types are declared.
        return new Class[0];
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getConditionString(Locale locale) {
        // The key is the prefix plus the name. For example, notEqual gives
        // BIFilterFactoryManager.notEqual, with the label as the second argument.
        return Messages.get("BIFilterFactoryManager." + name, label);
    }

    @Override
    public final ImageIcon getIcon() {
        return null;
    }
}
