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
    Second(new CalendarFieldGrouper(Calendar.SECOND, "Second"), "SECOND"),
    YearYear(new Truncated(Calendar.YEAR), "YEAR"), QuarterYear(new Truncated(-1), "QUARTER"),
    MonthYear(new Truncated(Calendar.MONTH), "MONTH"), DayYear(new Truncated(Calendar.DAY_OF_MONTH), "DAY"),
    HourDay(new Truncated(Calendar.HOUR_OF_DAY), "HOUR"), MinuteDay(new Truncated(Calendar.MINUTE), "MINUTE"),
    SecondDay(new Truncated(Calendar.SECOND), "SECOND");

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

    /** Whether the grouping gives a part of the date, a whole number (the year, the month...). */
    public static boolean isDiscrete(DateGrouping grouping) {
        return grouping != null && grouping != ExactDate && !(grouping.grouper instanceof Truncated);
    }

    /** Whether the values stay dates (as they are, or cut to a part), on a continuous time line. */
    public static boolean isContinuous(DateGrouping grouping) {
        return !isDiscrete(grouping);
    }

    /**
     * Groups dates by their date cut to a calendar field, the finer fields cleared: the month with
     * its year (May 2020), the day with its date... (-1: the first day of the quarter).
     */
    private static final class Truncated extends com.jidesoft.grouper.AbstractObjectGrouper {
        private static final int[] FIELDS = {Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE,
                Calendar.SECOND, Calendar.MILLISECOND};
        private final int field;

        Truncated(int field) {
            this.field = field;
        }

        @Override
        public Object getValue(Object value) {
            if (!(value instanceof java.util.Date)) {
                return null;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime((java.util.Date) value);
            int kept = field == -1 ? Calendar.MONTH : field;
            boolean clear = kept == Calendar.YEAR;
            for (int finer : FIELDS) {
                if (clear) {
                    calendar.set(finer, finer == Calendar.DAY_OF_MONTH ? 1 : 0);
                }
                clear |= finer == kept;
            }
            if (field == -1) {
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) / 3 * 3);
            }
            return calendar.getTime();
        }

        @Override
        public Class<?> getType() {
            return java.util.Date.class;
        }

        @Override
        public String getName() {
            return "Truncated";
        }
    }
}
