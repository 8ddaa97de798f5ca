// Stand-in for the IntelliJ platform's com.intellij.openapi.fileTypes.FileType (not served by any
// registry).
package com.intellij.openapi.fileTypes;

public interface FileType {
    String getName();
}
