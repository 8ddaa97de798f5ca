package com.torsalor.bistudio.databindings;

/**
 * Workbook XML of the range a parameter's value may take. No part of these sources reads or writes its content yet, so it holds none.
 */
public class RangeData implements BIDataConstants {
}
