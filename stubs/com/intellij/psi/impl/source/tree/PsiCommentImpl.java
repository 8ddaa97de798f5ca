/*
 * Stand-in for the IntelliJ platform's com.intellij.psi.impl.source.tree.PsiCommentImpl (not
 * served): a comment token of a file's tree.
 */
package com.intellij.psi.impl.source.tree;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.tree.IElementType;

public class PsiCommentImpl extends PsiElementBase implements PsiComment {
    public PsiCommentImpl(IElementType type, CharSequence fileText, TextRange range) {
        super(type, fileText, range);
    }

    public IElementType getTokenType() {
        return getElementType();
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        visitor.visitComment(this);
    }
}
