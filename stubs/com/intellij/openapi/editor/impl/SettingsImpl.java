/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.impl.SettingsImpl (not served):
 * an editor's display options; soft wraps wrap its text area at words.
 */
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.EditorSettings;

import javax.swing.JTextArea;

/**
 * Only soft wraps and drag-and-drop reach the text area; every other option is just stored, so
 * line numbers, whitespace marks, indent guides and margins are never drawn, unlike the platform's
 * settings, which the editor paints from.
 */
public class SettingsImpl implements EditorSettings {
    private final JTextArea textArea;
    private boolean indentGuidesShown = true;
    private boolean whitespacesShown;
    private boolean lineNumbersShown = true;
    private boolean lineMarkerAreaShown = true;
    private boolean rightMarginShown = true;
    private boolean additionalPageAtBottom;
    private boolean dndEnabled = true;
    private int additionalColumnsCount;

    public SettingsImpl(JTextArea textArea) {
        this.textArea = textArea;
    }

    public boolean isIndentGuidesShown() {
        return indentGuidesShown;
    }

    public void setIndentGuidesShown(boolean shown) {
        indentGuidesShown = shown;
    }

    public boolean isWhitespacesShown() {
        return whitespacesShown;
    }

    public void setWhitespacesShown(boolean shown) {
        whitespacesShown = shown;
    }

    public boolean isLineNumbersShown() {
        return lineNumbersShown;
    }

    public void setLineNumbersShown(boolean shown) {
        lineNumbersShown = shown;
    }

    public boolean isUseSoftWraps() {
        return textArea.getLineWrap();
    }

    public void setUseSoftWraps(boolean use) {
        textArea.setLineWrap(use);
        textArea.setWrapStyleWord(use);
    }

    public boolean isLineMarkerAreaShown() {
        return lineMarkerAreaShown;
    }

    public void setLineMarkerAreaShown(boolean shown) {
        lineMarkerAreaShown = shown;
    }

    public boolean isRightMarginShown() {
        return rightMarginShown;
    }

    public void setRightMarginShown(boolean shown) {
        rightMarginShown = shown;
    }

    public int getAdditionalColumnsCount() {
        return additionalColumnsCount;
    }

    public void setAdditionalColumnsCount(int count) {
        additionalColumnsCount = count;
    }

    public boolean isAdditionalPageAtBottom() {
        return additionalPageAtBottom;
    }

    public void setAdditionalPageAtBottom(boolean add) {
        additionalPageAtBottom = add;
    }

    public boolean isDndEnabled() {
        return dndEnabled;
    }

    public void setDndEnabled(boolean enabled) {
        dndEnabled = enabled;
        textArea.setDragEnabled(enabled);
    }
}
