/*
 * Stand-in for the IntelliJ platform's com.intellij.psi.PsiComment (not served).
 */
package com.intellij.psi;

import com.intellij.psi.tree.IElementType;

public interface PsiComment extends PsiElement {
    IElementType getTokenType();
}
