package com.torsalor.library.common.format;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Writes a date as its week of the year and that week's year, e.g. "W12 2024". */
public class WeekNumberDateFormat extends SimpleDateFormat {
    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        calendar.setTime(date);
        StringBuilder text = new StringBuilder();
        MultiLevelFormat.Type.WeekNumberYear.format(text, calendar, null);
        return toAppendTo.append(text);
    }
}
