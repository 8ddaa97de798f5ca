/*
 * Groups each Date by the value of one Calendar field in the default zone. Any other value,
 * including null, falls in a null group.
 */
package com.torsalor.library.desktop.utils;

import com.jidesoft.grouper.AbstractObjectGrouper;

import java.util.Calendar;
import java.util.Date;

/**
 * Groups dates by one calendar field, such as the hour of the day.
 */
public class CalendarFieldGrouper extends AbstractObjectGrouper {
    private final int field;
    private final String name;

    /**
     * field is a Calendar field constant, and name is what getName reports.
     */
    public CalendarFieldGrouper(int field, String name) {
        this.field = field;
        this.name = name;
    }

    @Override
    public Object getValue(Object value) {
        if (!(value instanceof Date)) {
            return null;
        }
        // A new Calendar is made on each call, so one grouper can be shared between calls.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime((Date) value);
        // With HOUR_OF_DAY, 14:30 gives the group 14.
        return calendar.get(field);
    }

    @Override
    public Class<?> getType() {
        return int.class;
    }

    @Override
    public String getName() {
        return name;
    }
}
