/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.Editor (not served). The
 * program's editors are plain Swing text components behind this type (impl.EditorImpl).
 */
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.markup.MarkupModel;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import javax.swing.JComponent;

public interface Editor {
    JComponent getContentComponent();

    JComponent getComponent();

    Document getDocument();

    CaretModel getCaretModel();

    SelectionModel getSelectionModel();

    EditorSettings getSettings();

    MarkupModel getMarkupModel();

    Project getProject();

    boolean isOneLineMode();

    <T> T getUserData(Key<T> key);

    <T> void putUserData(Key<T> key, T value);

    boolean isViewer();
}
