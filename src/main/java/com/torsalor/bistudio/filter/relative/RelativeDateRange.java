package com.torsalor.bistudio.filter.relative;

import com.torsalor.bistudio.databindings.BIRelativeDateFilterData;
import com.torsalor.bistudio.model.DataField;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Dates relative to today: the periods of a unit (a Calendar field such as YEAR or MONTH) from
 * an offset to another, 0 being the current one; last three months is MONTH, -2 to 0.
 */
public class RelativeDateRange {
    private final int unit;
    private final int from;
    private final int to;
    private final TimeZone timeZone;

    public RelativeDateRange(int unit, int from, int to, TimeZone timeZone) {
        this.unit = unit;
        this.from = from;
        this.to = to;
        this.timeZone = timeZone == null ? TimeZone.getDefault() : timeZone;
    }

    /** The Calendar field of the periods. */
    public int getUnit() {
        return unit;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    /** The current year. */
    public static RelativeDateRange createDefault(TimeZone timeZone) {
        return new RelativeDateRange(Calendar.YEAR, 0, 0, timeZone);
    }

    /** Whether the date falls in the periods of the range, counted from the current time. */
    public boolean contains(Date date) {
        Calendar start = startOfPeriod(from);
        Calendar end = startOfPeriod(to + 1);
        return !date.before(start.getTime()) && date.before(end.getTime());
    }

    private Calendar startOfPeriod(int offset) {
        Calendar calendar = Calendar.getInstance(timeZone);
        switch (unit) {
        case Calendar.YEAR:
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            // fall through
        case Calendar.MONTH:
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            break;
        case Calendar.WEEK_OF_YEAR:
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            break;
        default:
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(unit == Calendar.YEAR || unit == Calendar.MONTH || unit == Calendar.WEEK_OF_YEAR ? unit : Calendar.DAY_OF_MONTH, offset);
        return calendar;
    }

    /** Workbook XML of the range; its data class holds no settings, so a read gives the default. */
    public BIRelativeDateFilterData toData(DataField field) {
        return new BIRelativeDateFilterData();
    }

    public static RelativeDateRange fromData(BIRelativeDateFilterData data, TimeZone timeZone, DataField field) {
        return createDefault(timeZone);
    }
}
