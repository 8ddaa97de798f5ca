package com.torsalor.bistudio.marks;

/**
 * The band deck of a horizon chart's marks.
 */
public class HorizonBandMark {
}
