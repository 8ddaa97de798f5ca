/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.fileTypes.FileType (not served).
 */
package com.intellij.openapi.fileTypes;

import javax.swing.Icon;

public interface FileType {
    String getName();

    String getDescription();

    String getDefaultExtension();

    Icon getIcon();
}
