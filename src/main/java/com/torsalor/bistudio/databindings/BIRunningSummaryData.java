package com.torsalor.bistudio.databindings;

/**
 * Workbook XML of a calculated measure's running summary, written and applied by CalcFieldUtils.
 * No part of these sources reads or writes its content yet, so it holds none.
 */
public class BIRunningSummaryData implements BIDataConstants {
}
