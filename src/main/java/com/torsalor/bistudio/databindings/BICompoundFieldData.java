package com.torsalor.bistudio.databindings;

/**
 * Workbook XML of the sub-fields of a compound field. No part of these sources reads or writes its content yet, so it holds none.
 */
public class BICompoundFieldData implements BIDataConstants {
}
