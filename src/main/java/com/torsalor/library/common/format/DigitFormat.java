package com.torsalor.library.common.format;

import java.text.DecimalFormat;
import java.text.FieldPosition;

/** Writes the last digits of a number, zero-padded: two digits give 2024 as "24". */
public class DigitFormat extends DecimalFormat {
    private final long modulus;

    public DigitFormat(int digits) {
        super("0000000000".substring(0, digits));
        this.modulus = (long) Math.pow(10, digits);
    }

    @Override
    public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
        return super.format(Math.abs(number) % modulus, toAppendTo, pos);
    }
}
