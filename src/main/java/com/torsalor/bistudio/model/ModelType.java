package com.torsalor.bistudio.model;

/** How a merged chart model lays out the values of a merged group: stacked or side by side. */
public enum ModelType {
    MergedStacked, MergedClustered
}
