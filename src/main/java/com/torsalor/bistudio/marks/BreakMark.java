package com.torsalor.bistudio.marks;

/**
 * The Break deck of a worksheet's marks: fields that break a chart into several.
 */
public class BreakMark extends MarkDeck {
}
