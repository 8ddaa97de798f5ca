package com.torsalor.openapi.data;

import com.torsalor.openapi.io.AQDataReader;

/** Rows a script holds, read through a reader. */
public interface AQDataSet {
    AQDataReader getReader();
}
