package com.torsalor.bistudio.marks;

/**
 * The Low deck of a financial chart's marks.
 */
public class LowMark {
}
