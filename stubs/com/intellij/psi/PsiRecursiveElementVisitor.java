/*
 * Stand-in for the IntelliJ platform's com.intellij.psi.PsiRecursiveElementVisitor (not served):
 * visits an element and then its children, depth first.
 */
package com.intellij.psi;

public abstract class PsiRecursiveElementVisitor extends PsiElementVisitor {
    @Override
    public void visitElement(PsiElement element) {
        for (PsiElement child : element.getChildren()) {
            child.accept(this);
        }
    }
}
