package com.torsalor.bistudio.databindings;

/**
 * Workbook XML of a relative date filter. No part of these sources reads or writes its content yet, so it holds none.
 */
public class BIRelativeDateFilterData implements BIDataConstants {
}
