package com.torsalor.openapi.filesystem;

/** A set of files: one file, or the files of a base directory. */
public interface AQFileSet {
    String getBaseDir();

    void setBaseDir(String dirName);

    void setFile(String fileName);

    int getSize();
}
