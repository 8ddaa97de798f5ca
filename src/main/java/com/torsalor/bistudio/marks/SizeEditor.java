package com.torsalor.bistudio.marks;

/**
 * The size deck of a gauge chart's marks.
 */
public class SizeEditor {
}
