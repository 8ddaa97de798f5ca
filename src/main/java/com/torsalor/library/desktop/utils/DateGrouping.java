package com.torsalor.library.desktop.utils;

import com.jidesoft.grouper.ObjectGrouper;
import com.jidesoft.grouper.date.DateWeekOfYearGrouper;
import com.jidesoft.grouper.date.DateYearGrouper;

/**
 * How the values of a date field are grouped: by the exact date, the year, or the week of the
 * year.
 */
public enum DateGrouping {
    ExactDate(null, null), Year(new DateYearGrouper(), "YEAR"), WeekNumberYear(new DateWeekOfYearGrouper(), "WEEK");

    private final ObjectGrouper grouper;
    private final String label;

    DateGrouping(ObjectGrouper grouper, String label) {
        this.grouper = grouper;
        this.label = label;
    }

    /** The grouper that turns a date into its group, or null when dates are kept as they are. */
    public ObjectGrouper getGrouper() {
        return grouper;
    }

    /** The field's name with the grouping, such as YEAR(Order Date). */
    public String toLabel(String name) {
        return label == null ? name : label + "(" + name + ")";
    }
}
