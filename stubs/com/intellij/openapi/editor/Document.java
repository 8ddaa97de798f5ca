/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.Document (not served): only
 * the data kept on an editor's document by key.
 */
package com.intellij.openapi.editor;

import com.intellij.openapi.util.Key;

public interface Document {
    <T> T getUserData(Key<T> key);

    <T> void putUserData(Key<T> key, T value);
}
