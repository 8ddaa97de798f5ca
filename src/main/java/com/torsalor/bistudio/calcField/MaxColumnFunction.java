package com.torsalor.bistudio.calcField;

/**
 * MAX_COLUMN(expression): the largest value of the column.
 */
public class MaxColumnFunction extends MaxFunction {
    public MaxColumnFunction() {
        super("MAX_COLUMN");
    }
}
