package com.torsalor.bistudio.model;

/**
 * Where a selection in a chart was made: on its marks, or on the values of its colour or shape
 * legend.
 */
public enum BISelectionType {
    Mark, Color, Shape
}
