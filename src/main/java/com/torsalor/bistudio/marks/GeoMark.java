package com.torsalor.bistudio.marks;

/**
 * The Geo deck of a map's marks: the geographic fields that place them.
 */
public class GeoMark {
}
