/*
 * Stand-in for the IntelliJ platform's com.intellij.psi.PsiElementVisitor (not served).
 */
package com.intellij.psi;

public abstract class PsiElementVisitor {
    public void visitElement(PsiElement element) {
    }

    public void visitComment(PsiComment comment) {
        visitElement(comment);
    }
}
