package com.torsalor.bistudio.marks;

/**
 * The axis deck of a radar chart's marks.
 */
public class RadarAxisMark {
}
