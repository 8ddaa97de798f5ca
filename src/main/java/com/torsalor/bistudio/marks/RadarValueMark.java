package com.torsalor.bistudio.marks;

/**
 * The value deck of a radar chart's marks.
 */
public class RadarValueMark {
}
