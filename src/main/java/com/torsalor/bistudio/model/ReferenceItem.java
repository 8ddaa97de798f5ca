package com.torsalor.bistudio.model;

import com.torsalor.bistudio.refline.model.ReferenceType;

/** A reference mark of a sheet (line, band, distribution or box). */
public interface ReferenceItem {
    ReferenceType getType();
}
