package com.torsalor.idea.editor.sql;

import com.intellij.ide.highlighter.custom.tokens.SqlTokenType;
import com.intellij.psi.CustomHighlighterTokenType;
import com.intellij.psi.tree.IElementType;

/**
 * The seven keyword groups of the SQL keyword tables: the token types the SQL lexer gives a word
 * of each group.
 */
public final class KeywordTokenTypes {
    public static final IElementType KEYWORD1 = CustomHighlighterTokenType.KEYWORD_1;
    public static final IElementType KEYWORD2 = CustomHighlighterTokenType.KEYWORD_2;
    public static final IElementType KEYWORD3 = CustomHighlighterTokenType.KEYWORD_3;
    public static final IElementType KEYWORD4 = CustomHighlighterTokenType.KEYWORD_4;
    public static final IElementType KEYWORD5 = SqlTokenType.KEYWORD_5;
    public static final IElementType KEYWORD6 = SqlTokenType.KEYWORD_6;
    public static final IElementType KEYWORD7 = SqlTokenType.KEYWORD_7;
}
