/*
 * A single shared instance that hands out fresh SimpleDateFormat lists built from fixed patterns:
 * six date patterns, then, unless only dates are wanted, four patterns with a time.
 */
package com.torsalor.library.common.format;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The date formats offered for the locale.
 */
public final class DateFormatUtils {
    private static final String[] DATES = {"yyyy-MM-dd", "MM/dd/yyyy", "dd/MM/yyyy", "dd.MM.yyyy", "MMMM d, yyyy", "d MMMM yyyy"};
    private static final String[] TIMES = {"yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy hh:mm:ss a", "dd.MM.yyyy HH:mm", "HH:mm:ss"};
    private static final DateFormatUtils INSTANCE = new DateFormatUtils();

    private DateFormatUtils() {
    }

    public static DateFormatUtils getDateFormatLocale() {
        return INSTANCE;
    }

    /** The predefined date formats, and with time formats unless only dates are shown. */
    public List<Format> getPredefinedOptions(boolean dateOnly) {
        // A new list and new formats are made on each call, because SimpleDateFormat keeps mutable
        // state. For example, dateOnly true gives 6 formats and false gives 10.
        List<Format> formats = new ArrayList<Format>();
        for (String pattern : DATES) {
            formats.add(new SimpleDateFormat(pattern));
        }
        if (!dateOnly) {
            for (String pattern : TIMES) {
                formats.add(new SimpleDateFormat(pattern));
            }
        }
        return formats;
    }
}
