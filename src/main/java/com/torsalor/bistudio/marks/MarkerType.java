package com.torsalor.bistudio.marks;

/**
 * Whether a line chart draws a marker on each value: as the chart decides, always or never.
 */
public enum MarkerType {
    Automatic, Shown, Hidden
}
