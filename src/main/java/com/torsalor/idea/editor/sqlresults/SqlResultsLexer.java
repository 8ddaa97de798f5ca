/*
 * Lexer for SQL results text whose only token parsers are the statement and error prefix parsers.
 */
package com.torsalor.idea.editor.sqlresults;

import com.intellij.ide.highlighter.custom.tokens.TokenParser;

import java.util.ArrayList;
import java.util.List;

public final class SqlResultsLexer extends AbstractSqlResultsLexer {
	public SqlResultsLexer() {
		super(buildTokenParsers());
	}

	/**
	 * createTokenParsers builds new parser objects on every call, and they are copied into a fresh
	 * ArrayList, so no two lexers share parsers or a list.
	 */
	private static List<TokenParser> buildTokenParsers() {
		ArrayList tokenParsers = new ArrayList();
		tokenParsers.addAll(ResultsPrefixTokenParser.createTokenParsers());
		return tokenParsers;
	}
}
