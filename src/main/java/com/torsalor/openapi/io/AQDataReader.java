package com.torsalor.openapi.io;

import com.torsalor.openapi.data.AQDataRow;

/** Hands out rows one at a time; null after the last. */
public interface AQDataReader {
    AQDataRow readNextRow() throws Exception;
}
