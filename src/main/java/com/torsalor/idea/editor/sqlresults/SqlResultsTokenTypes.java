/*
 * The two token types the prefix parsers emit for statement and error blocks, which
 * SqlResultsSyntaxHighlighter maps to blue and red.
 */
package com.torsalor.idea.editor.sqlresults;

import com.intellij.psi.CustomHighlighterTokenType;
import com.intellij.psi.tree.IElementType;

public final class SqlResultsTokenTypes {
	public static final IElementType statementToken = new CustomHighlighterTokenType.CustomElementType("STATEMENT");
	public static final IElementType errorToken = new CustomHighlighterTokenType.CustomElementType("ERROR");
}
