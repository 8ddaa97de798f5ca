/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.EditorSettings (not served): the
 * called display options of an editor.
 */
package com.intellij.openapi.editor;

public interface EditorSettings {
    boolean isIndentGuidesShown();

    void setIndentGuidesShown(boolean shown);

    boolean isWhitespacesShown();

    void setWhitespacesShown(boolean shown);

    boolean isLineNumbersShown();

    void setLineNumbersShown(boolean shown);

    boolean isUseSoftWraps();

    void setUseSoftWraps(boolean use);

    void setLineMarkerAreaShown(boolean shown);

    void setRightMarginShown(boolean shown);

    void setAdditionalColumnsCount(int count);

    void setAdditionalPageAtBottom(boolean add);

    void setDndEnabled(boolean enabled);
}
