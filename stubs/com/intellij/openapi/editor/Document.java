/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.Document (not served): the
 * called members of an editor's text.
 */
package com.intellij.openapi.editor;

import com.intellij.openapi.util.Key;

public interface Document {
    String getText();

    CharSequence getCharsSequence();

    CharSequence getImmutableCharSequence();

    int getTextLength();

    int getLineCount();

    int getLineNumber(int offset);

    int getLineStartOffset(int line);

    int getLineEndOffset(int line);

    void insertString(int offset, CharSequence text);

    void deleteString(int startOffset, int endOffset);

    void replaceString(int startOffset, int endOffset, CharSequence text);

    void setText(CharSequence text);

    <T> T getUserData(Key<T> key);

    <T> void putUserData(Key<T> key, T value);
}
