/*
 * Writes a date as its quarter and year, read from a default-zone calendar, and ignores both the
 * pattern and the field position.
 */
package com.torsalor.library.common.format;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Writes a date as its quarter and year, e.g. "Q3 2024". */
public class QuarterDateFormat extends SimpleDateFormat {
    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // MONTH counts from 0, so August (7) gives 7 / 3 + 1 = 3, and the result is "Q3 2024".
        return toAppendTo.append('Q').append(calendar.get(Calendar.MONTH) / 3 + 1).append(' ').append(calendar.get(Calendar.YEAR));
    }
}
