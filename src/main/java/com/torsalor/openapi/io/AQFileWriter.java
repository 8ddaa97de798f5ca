package com.torsalor.openapi.io;

import java.io.IOException;

/** Writes bytes to one file. */
public interface AQFileWriter {
    void setFile(String fileName) throws IOException;

    void write(byte[] data) throws IOException;

    void close() throws IOException;
}
