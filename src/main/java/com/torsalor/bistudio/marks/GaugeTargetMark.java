package com.torsalor.bistudio.marks;

/**
 * The target deck of a gauge chart's marks.
 */
public class GaugeTargetMark {
}
