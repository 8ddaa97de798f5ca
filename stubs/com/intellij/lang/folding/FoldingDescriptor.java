/*
 * Stand-in for the IntelliJ platform's com.intellij.lang.folding.FoldingDescriptor (not served): a
 * foldable range of a node.
 */
package com.intellij.lang.folding;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

public class FoldingDescriptor {
    private final ASTNode element;
    private final TextRange range;

    public FoldingDescriptor(ASTNode node, TextRange range) {
        this.element = node;
        this.range = range;
    }

    public FoldingDescriptor(PsiElement element, TextRange range) {
        this(element.getNode(), range);
    }

    public ASTNode getElement() {
        return element;
    }

    public TextRange getRange() {
        return range;
    }
}
