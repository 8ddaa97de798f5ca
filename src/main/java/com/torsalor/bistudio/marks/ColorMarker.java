package com.torsalor.bistudio.marks;

/**
 * The Color deck of a worksheet's marks.
 */
public class ColorMarker extends MarkDeck {
}
