package com.torsalor.bistudio.marks;

/**
 * The angle deck of a pie chart's marks.
 */
public class PieAngleMark {
}
