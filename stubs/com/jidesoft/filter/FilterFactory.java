/*
 * Stand-in for JIDE's commercial com.jidesoft.filter.FilterFactory (JIDE Grids is not served): a
 * named kind of filter that a filter editor offers, creating the filter from the values entered.
 */
package com.jidesoft.filter;

import java.util.Locale;

import javax.swing.Icon;

public interface FilterFactory {
    Filter createFilter(Object... values);

    Class[] getExpectedDataTypes();

    String getName();

    String getConditionString(Locale locale);

    Icon getIcon();
}
