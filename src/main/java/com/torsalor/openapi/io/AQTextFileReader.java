package com.torsalor.openapi.io;

/** A reader or writer the input/output factory hands a script. */
public interface AQTextFileReader {
}
