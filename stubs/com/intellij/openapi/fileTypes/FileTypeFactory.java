/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.fileTypes.FileTypeFactory (not served):
 * hands its file types to a consumer (the host's file type registry).
 */
package com.intellij.openapi.fileTypes;

public abstract class FileTypeFactory {
    public abstract void createFileTypes(FileTypeConsumer consumer);
}
