/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.markup.MarkupModel (not served).
 */
package com.intellij.openapi.editor.markup;

public interface MarkupModel {
}
