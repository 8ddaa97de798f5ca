package com.torsalor.bistudio.databindings;

/**
 * Workbook XML of the mark a data label belongs to. No part of these sources reads or writes its content yet, so it holds none.
 */
public class BISelectionData implements BIDataConstants {
}
