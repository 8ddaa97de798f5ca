package com.torsalor.bistudio.databindings;

/**
 * Workbook XML of a field, the base of BIModelFieldData. No part of these sources reads or writes its content yet, so it holds none.
 */
public class BIFieldData implements BIDataConstants {
}
