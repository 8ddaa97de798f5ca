/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.fileTypes.FileType (not served). A type
 * that names nothing more (the compare's plain text and archive types) is its name alone.
 */
package com.intellij.openapi.fileTypes;

import javax.swing.Icon;

public interface FileType {
    String getName();

    default String getDescription() {
        return getName();
    }

    default String getDefaultExtension() {
        return "";
    }

    default Icon getIcon() {
        return null;
    }
}
