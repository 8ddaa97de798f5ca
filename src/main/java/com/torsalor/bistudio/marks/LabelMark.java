package com.torsalor.bistudio.marks;

/**
 * The Label deck of a worksheet's marks: the fields whose values label the marks.
 */
public class LabelMark extends MarkDeck {
}
