package com.torsalor.bistudio.marks;

/**
 * The series deck of a chart's marks.
 */
public class SeriesMark {
}
