package com.torsalor.bistudio.databindings;

/**
 * Workbook XML of a field's format. No part of these sources reads or writes its content yet, so it holds none.
 */
public class BIFieldFormatData implements BIDataConstants {
}
