/*
 * Stand-in for the IntelliJ platform's com.intellij.psi.impl.PsiElementBase (not served): an
 * element that is its own tree node, over a range of its file's text, with children and siblings.
 */
package com.intellij.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

public class PsiElementBase implements PsiElement, ASTNode {
    private final IElementType type;
    private final CharSequence fileText;
    private final TextRange range;
    private final List<PsiElement> children = new ArrayList<>();
    private PsiElementBase parent;

    public PsiElementBase(IElementType type, CharSequence fileText, TextRange range) {
        this.type = type;
        this.fileText = fileText;
        this.range = range;
    }

    /** Appends a child; the children in order are each other's siblings. */
    public void addChild(PsiElementBase child) {
        child.parent = this;
        children.add(child);
    }

    public PsiElement[] getChildren() {
        return children.toArray(new PsiElement[0]);
    }

    public PsiElement getParent() {
        return parent;
    }

    public PsiElement getNextSibling() {
        if (parent == null) return null;
        int i = parent.children.indexOf(this);
        return i + 1 < parent.children.size() ? parent.children.get(i + 1) : null;
    }

    public ASTNode getNode() {
        return this;
    }

    public PsiElement getPsi() {
        return this;
    }

    public IElementType getElementType() {
        return type;
    }

    public TextRange getTextRange() {
        return range;
    }

    public String getText() {
        return fileText.subSequence(range.getStartOffset(), range.getEndOffset()).toString();
    }

    public void accept(PsiElementVisitor visitor) {
        visitor.visitElement(this);
    }
}
