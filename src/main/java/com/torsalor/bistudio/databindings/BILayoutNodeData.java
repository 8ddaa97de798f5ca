package com.torsalor.bistudio.databindings;

/**
 * Workbook XML of one node of a deck layout, written and read by LayoutSerializer. No part of
 * these sources reads or writes its content yet, so it holds none.
 */
public class BILayoutNodeData implements BIDataConstants {
}
