package com.torsalor.bistudio.marks;

/**
 * The Size deck of a worksheet's marks.
 */
public class SizeMark extends MarkDeck {
}
