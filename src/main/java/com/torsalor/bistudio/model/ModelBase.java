package com.torsalor.bistudio.model;

import javax.swing.table.TableModel;

/**
 * The rows and columns of a BI data source.
 */
public interface ModelBase extends TableModel {
    /** The zone the source's dates are read in: the JVM's unless the source says otherwise. */
    default java.util.TimeZone getTimeZone() {
        return java.util.TimeZone.getDefault();
    }
}
