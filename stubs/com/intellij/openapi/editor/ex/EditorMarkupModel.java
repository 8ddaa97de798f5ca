/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.ex.EditorMarkupModel (not served).
 */
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.markup.MarkupModel;

public interface EditorMarkupModel extends MarkupModel {
    void setErrorStripeVisible(boolean visible);

    boolean isErrorStripeVisible();
}
