package com.torsalor.bistudio.marks;

/**
 * The radius deck of a pie chart's marks.
 */
public class PieRadiusMark {
}
