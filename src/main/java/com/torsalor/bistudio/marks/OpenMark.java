package com.torsalor.bistudio.marks;

/**
 * The Open deck of a financial chart's marks.
 */
public class OpenMark {
}
