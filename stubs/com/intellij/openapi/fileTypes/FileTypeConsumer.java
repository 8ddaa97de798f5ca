/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.fileTypes.FileTypeConsumer (not served):
 * takes a file type and the extensions it claims (";"-separated).
 */
package com.intellij.openapi.fileTypes;

public interface FileTypeConsumer {
    void consume(FileType fileType, String extensions);
}
