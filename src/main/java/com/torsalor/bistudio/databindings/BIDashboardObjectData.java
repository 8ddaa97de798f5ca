package com.torsalor.bistudio.databindings;

/**
 * Workbook XML of an item placed on a dashboard (a worksheet item or a supporting object such as
 * text or an image), written and read by the dashboard pane. No part of these sources reads or
 * writes its content yet, so it holds none.
 */
public class BIDashboardObjectData implements BIDataConstants {
}
