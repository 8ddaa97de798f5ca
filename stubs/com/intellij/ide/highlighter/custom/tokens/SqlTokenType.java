/*
 * Stand-in for the patched IntelliJ platform's com.intellij.ide.highlighter.custom.tokens.SqlTokenType
 * (not served): the token types of the SQL keyword-table lexer beyond the platform's four keyword
 * groups. Its comment types are the platform's.
 */
package com.intellij.ide.highlighter.custom.tokens;

import com.intellij.psi.CustomHighlighterTokenType;
import com.intellij.psi.tree.IElementType;

public interface SqlTokenType {
    IElementType KEYWORD_5 = new CustomHighlighterTokenType.CustomElementType("KEYWORD_5");
    IElementType KEYWORD_6 = new CustomHighlighterTokenType.CustomElementType("KEYWORD_6");
    IElementType KEYWORD_7 = new CustomHighlighterTokenType.CustomElementType("KEYWORD_7");
    IElementType LINE_COMMENT = CustomHighlighterTokenType.LINE_COMMENT;
    IElementType MULTI_LINE_COMMENT = CustomHighlighterTokenType.MULTI_LINE_COMMENT;
}
