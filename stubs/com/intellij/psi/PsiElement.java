/*
 * Stand-in for the IntelliJ platform's com.intellij.psi.PsiElement (not served): an element of a
 * file's tree.
 */
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;

public interface PsiElement {
    PsiElement[] getChildren();

    PsiElement getParent();

    PsiElement getNextSibling();

    ASTNode getNode();

    TextRange getTextRange();

    String getText();

    void accept(PsiElementVisitor visitor);
}
