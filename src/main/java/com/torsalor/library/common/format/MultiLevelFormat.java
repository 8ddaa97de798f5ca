package com.torsalor.library.common.format;

import java.text.FieldPosition;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The date format of a date grouping level: a concrete format where one is set, else the level's
 * own text (see Type.format).
 */
public class MultiLevelFormat extends SimpleDateFormat {
    /** The levels written as text of their own. */
    public enum Type {
        /** Week of the year and its year: "W12 2024". */
        WeekNumberYear,
        /** The same in a stock chart's axis order, year first: "2024 W12". */
        StockWeekNumberYear;

        /** Writes the date's text at this level; the locale (null: the default) sets the first day of the week. */
        public void format(StringBuilder text, Calendar date, Locale locale) {
            Calendar week = Calendar.getInstance(locale == null ? Locale.getDefault() : locale);
            week.setTime(date.getTime());
            int weekNumber = week.get(Calendar.WEEK_OF_YEAR);
            int year = week.getWeekYear();
            text.append(this == WeekNumberYear ? "W" + weekNumber + " " + year : year + " W" + weekNumber);
        }
    }

    private final Type type;
    private final Format format;

    public MultiLevelFormat(Type type, Format format) {
        this.type = type;
        this.format = format;
    }

    public Type getType() {
        return type;
    }

    /** The concrete format, null where the level's own text is used. */
    public Format getFormat() {
        return format;
    }

    public Format getOrCreateFormat() {
        return getFormat();
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        if (format != null) {
            return toAppendTo.append(format.format(date));
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        StringBuilder text = new StringBuilder();
        type.format(text, calendar, null);
        return toAppendTo.append(text);
    }
}
