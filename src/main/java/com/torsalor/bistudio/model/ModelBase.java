package com.torsalor.bistudio.model;

import javax.swing.table.TableModel;

/**
 * The rows and columns of a BI data source.
 */
public interface ModelBase extends TableModel {
}
