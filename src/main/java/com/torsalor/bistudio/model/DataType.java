package com.torsalor.bistudio.model;

import com.torsalor.library.desktop.utils.DateGrouping;

/**
 * The kind of values a field holds: its type code (MEASURE or DIMENSION) and the date grouping
 * its dates are shown in (its type spec, null for none).
 */
public interface DataType {
    int MEASURE = 101;
    int DIMENSION = 104;

    int getTypeCode();

    DateGrouping getTypeSpec();
}
