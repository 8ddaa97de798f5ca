package com.torsalor.bistudio.marks;

/**
 * The Shape deck of a worksheet's marks.
 */
public class ShapeMark extends MarkDeck {
}
