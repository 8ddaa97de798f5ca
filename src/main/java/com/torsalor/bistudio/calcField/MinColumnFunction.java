package com.torsalor.bistudio.calcField;

/**
 * MIN_COLUMN(expression): the smallest value of the column.
 */
public class MinColumnFunction extends MinFunction {
    public MinColumnFunction() {
        super("MIN_COLUMN");
    }
}
