package com.torsalor.er.data;

/** A table of the ER model. */
public class TableInfo {
}
