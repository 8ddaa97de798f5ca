/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.Editor (not served). The
 * program's editors are plain Swing text components behind this type.
 */
package com.intellij.openapi.editor;

import javax.swing.JComponent;

public interface Editor {
    JComponent getContentComponent();

    Document getDocument();

    boolean isViewer();
}
