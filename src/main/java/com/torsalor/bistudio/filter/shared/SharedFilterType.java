package com.torsalor.bistudio.filter.shared;

/**
 * With which worksheets a filter is shared: none, the ones chosen in "Share With Selected
 * Worksheets", or every worksheet of the data source.
 */
public enum SharedFilterType {
    NotShared, SelectedWorksheets, AllWorksheets
}
