/*
 * Stand-in for the patched IntelliJ platform's com.intellij.ide.highlighter.custom.PsiStatement
 * (not served): one SQL statement of a file's tree, holding its tokens and the comments inside it.
 */
package com.intellij.ide.highlighter.custom;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.tree.IElementType;

public class PsiStatement extends PsiElementBase {
    public static final IElementType STATEMENT = new IElementType("STATEMENT", null);

    public PsiStatement(CharSequence fileText, TextRange range) {
        super(STATEMENT, fileText, range);
    }
}
