package com.torsalor.bistudio.marks;

/**
 * The High deck of a financial chart's marks.
 */
public class HighMark {
}
