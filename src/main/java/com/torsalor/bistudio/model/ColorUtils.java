package com.torsalor.bistudio.model;

/**
 * The colour helpers of the BI views, under the name the model classes use.
 */
public class ColorUtils extends com.torsalor.bistudio.ColorUtils {
}
