/*
 * Colours SQL results text: STATEMENT tokens blue and bold, ERROR tokens red and bold, through
 * keys placed in attributesMap before init runs. Each call to getHighlightingLexer returns a new
 * SqlResultsLexer, and getTokenHighlights looks each token type up in attributesMap. The same
 * attribute keys also back two console content types for statement and error output.
 */
package com.torsalor.idea.editor.sqlresults;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.ide.highlighter.custom.ExtSyntaxTable;
import com.intellij.ide.highlighter.custom.SyntaxTable;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.psi.tree.IElementType;

import fuck.BaseSyntaxHighlighter;

import java.awt.Color;

import org.jetbrains.annotations.NotNull;

public final class SqlResultsSyntaxHighlighter extends BaseSyntaxHighlighter {
	/**
	 * Blue foreground with font type 1, which is java.awt.Font.BOLD, and no background or effect;
	 * the red error key below is built the same way.
	 */
	public static final TextAttributesKey statementAttributes = TextAttributesKey.createTextAttributesKey("sqlresults.sqlstmt", new TextAttributes(new Color(0, 0, 255), null, null, null, 1));
	public static final TextAttributesKey errorAttributes = TextAttributesKey.createTextAttributesKey("sqlresults.sqlerror", new TextAttributes(new Color(255, 0, 0), null, null, null, 1));
	private final ExtSyntaxTable syntaxTable;
	/**
	 * Declared after both attribute keys because static fields initialize in textual order; placed
	 * earlier, they would receive null keys.
	 */
	public static final ConsoleViewContentType errorOutputType = new ConsoleViewContentType("ERROR_OUTPUT", errorAttributes);
	public static final ConsoleViewContentType statementOutputType = new ConsoleViewContentType("STMT_OUTPUT", statementAttributes);

	/**
	 * syntaxTable may be null, as SqlResultsHighlighterFactory passes it.
	 */
	public SqlResultsSyntaxHighlighter(ExtSyntaxTable syntaxTable) {
		this.syntaxTable = syntaxTable;
		// The map holds both entries by the time init() runs.
		this.attributesMap.put(SqlResultsTokenTypes.statementToken, statementAttributes);
		this.attributesMap.put(SqlResultsTokenTypes.errorToken, errorAttributes);
		init();
	}

	public final SyntaxTable getSyntaxTable() {
		return this.syntaxTable;
	}

	@NotNull
	@Override
	public final Lexer getHighlightingLexer() {
		return new SqlResultsLexer();
	}

	@NotNull
	@Override
	public final TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
		// A token type with no entry in attributesMap passes null to pack.
		return pack(this.attributesMap.get(tokenType));
	}

}
