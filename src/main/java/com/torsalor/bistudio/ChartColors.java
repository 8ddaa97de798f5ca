package com.torsalor.bistudio;

/** ColorUtils under the name the chart's label layers use (toColor of an RGBA array). */
public class ChartColors extends ColorUtils {
}
