package com.torsalor.bistudio;

/**
 * BIColors under the name some callers use.
 */
public class StudioColors extends BIColors {
}
