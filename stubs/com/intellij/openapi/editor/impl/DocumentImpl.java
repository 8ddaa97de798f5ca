/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.impl.DocumentImpl (not served):
 * a text kept in a Swing document (which an editor's text area shows), with line lookup.
 */
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.UserDataHolderBase;

import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Keeps the text in a Swing PlainDocument and changes it with no write-access check, unlike the
 * platform's document, which requires a write action for every change.
 */
public class DocumentImpl extends UserDataHolderBase implements Document {
    private final PlainDocument swingDocument = new PlainDocument();

    public DocumentImpl(CharSequence text) {
        setText(text);
    }

    /** The Swing document a text component edits this text through. */
    public PlainDocument getSwingDocument() {
        return swingDocument;
    }

    public String getText() {
        try {
            return swingDocument.getText(0, swingDocument.getLength());
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    public CharSequence getCharsSequence() {
        return getText();
    }

    public CharSequence getImmutableCharSequence() {
        return getText();
    }

    public int getTextLength() {
        return swingDocument.getLength();
    }

    public int getLineCount() {
        return swingDocument.getDefaultRootElement().getElementCount();
    }

    public int getLineNumber(int offset) {
        return swingDocument.getDefaultRootElement().getElementIndex(offset);
    }

    public int getLineStartOffset(int line) {
        return swingDocument.getDefaultRootElement().getElement(line).getStartOffset();
    }

    public int getLineEndOffset(int line) {
        return Math.min(swingDocument.getDefaultRootElement().getElement(line).getEndOffset() - 1, getTextLength());
    }

    public void insertString(int offset, CharSequence s) {
        try {
            swingDocument.insertString(offset, s.toString(), null);
        } catch (BadLocationException e) {
            throw new IndexOutOfBoundsException(e.getMessage());
        }
    }

    public void deleteString(int startOffset, int endOffset) {
        try {
            swingDocument.remove(startOffset, endOffset - startOffset);
        } catch (BadLocationException e) {
            throw new IndexOutOfBoundsException(e.getMessage());
        }
    }

    /**
     * A replace is a delete followed by an insert, so listeners see two changes, where the
     * platform fires a single change event.
     */
    public void replaceString(int startOffset, int endOffset, CharSequence s) {
        deleteString(startOffset, endOffset);
        insertString(startOffset, s);
    }

    public void setText(CharSequence s) {
        replaceString(0, getTextLength(), s);
    }
}
