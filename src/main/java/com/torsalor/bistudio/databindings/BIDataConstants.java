package com.torsalor.bistudio.databindings;

/**
 * Marks the classes of the workbook XML.
 */
public interface BIDataConstants {
}
