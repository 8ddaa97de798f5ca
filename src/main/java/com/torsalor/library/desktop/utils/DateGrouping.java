package com.torsalor.library.desktop.utils;

import com.jidesoft.grouper.ObjectGrouper;
import com.jidesoft.grouper.date.DateDayOfMonthGrouper;
import com.jidesoft.grouper.date.DateDayOfWeekGrouper;
import com.jidesoft.grouper.date.DateMonthGrouper;
import com.jidesoft.grouper.date.DateQuarterGrouper;
import com.jidesoft.grouper.date.DateWeekOfYearGrouper;
import com.jidesoft.grouper.date.DateYearGrouper;

import java.util.Calendar;

/**
 * How the values of a date field are grouped: by the exact date or by one part of it. The groups
 * of quarter and month count from 0, those of the weekday from Sunday as 1.
 */
public enum DateGrouping {
    ExactDate(null, null), Year(new DateYearGrouper(), "YEAR"), WeekNumberYear(new DateWeekOfYearGrouper(), "WEEK"),
    Quarter(new DateQuarterGrouper(), "QUARTER"), Month(new DateMonthGrouper(), "MONTH"),
    WeekNumber(new DateWeekOfYearGrouper(), "WEEK"), WeekDay(new DateDayOfWeekGrouper(), "WEEKDAY"),
    Day(new DateDayOfMonthGrouper(), "DAY"), Hour(new CalendarFieldGrouper(Calendar.HOUR_OF_DAY, "Hour"), "HOUR"),
    Minute(new CalendarFieldGrouper(Calendar.MINUTE, "Minute"), "MINUTE"),
    Second(new CalendarFieldGrouper(Calendar.SECOND, "Second"), "SECOND");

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
