package com.torsalor.bistudio.marks;

/**
 * The Detail deck of a worksheet's marks: fields that split the marks without encoding them.
 */
public class DetailMark extends MarkDeck {
}
