/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.impl.DocumentImpl (not served):
 * a text held in a StringBuilder, with line lookup.
 */
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.UserDataHolderBase;

public class DocumentImpl extends UserDataHolderBase implements Document {
    private final StringBuilder text;

    public DocumentImpl(CharSequence text) {
        this.text = new StringBuilder(text);
    }

    public String getText() {
        return text.toString();
    }

    public CharSequence getCharsSequence() {
        return text;
    }

    public CharSequence getImmutableCharSequence() {
        return text.toString();
    }

    public int getTextLength() {
        return text.length();
    }

    public int getLineCount() {
        return getLineNumber(text.length()) + 1;
    }

    public int getLineNumber(int offset) {
        int line = 0;
        for (int i = 0; i < offset && i < text.length(); i++) {
            if (text.charAt(i) == '\n') line++;
        }
        return line;
    }

    public int getLineStartOffset(int line) {
        int offset = 0;
        for (int l = 0; l < line; l++) {
            offset = text.indexOf("\n", offset) + 1;
        }
        return offset;
    }

    public int getLineEndOffset(int line) {
        int end = text.indexOf("\n", getLineStartOffset(line));
        return end < 0 ? text.length() : end;
    }

    public void insertString(int offset, CharSequence s) {
        text.insert(offset, s);
    }

    public void deleteString(int startOffset, int endOffset) {
        text.delete(startOffset, endOffset);
    }

    public void replaceString(int startOffset, int endOffset, CharSequence s) {
        text.replace(startOffset, endOffset, s.toString());
    }

    public void setText(CharSequence s) {
        text.setLength(0);
        text.append(s);
    }
}
