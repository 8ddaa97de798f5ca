package com.torsalor.bistudio.databindings;

/**
 * Workbook XML of a measure's size theme, written and read by MarkSizeTheme.toBindingData and
 * fromBindingData. No part of these sources reads or writes its content yet, so it holds none.
 */
public class BISizeThemeData implements BIDataConstants {
}
