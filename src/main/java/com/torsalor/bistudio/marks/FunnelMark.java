package com.torsalor.bistudio.marks;

/**
 * The funnel deck of a funnel chart's marks.
 */
public class FunnelMark {
}
