package com.torsalor.library.common.format;

import java.text.DecimalFormat;

/** The format of a number that stands for a date group (a year, a week number): its plain digits. */
public class DateGroupNumberFormat extends DecimalFormat {
    public DateGroupNumberFormat() {
        super("0");
    }
}
