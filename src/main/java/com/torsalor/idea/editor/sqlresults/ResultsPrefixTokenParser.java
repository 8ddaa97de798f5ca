package com.torsalor.idea.editor.sqlresults;

import com.intellij.ide.highlighter.custom.tokens.PrefixedTokenParser;
import com.intellij.ide.highlighter.custom.tokens.TokenParser;
import com.intellij.psi.tree.IElementType;

import fuck.SqlResultsPrefixes;

import java.util.Arrays;
import java.util.Collection;

/**
 * Matches a ">"-prefixed marker only at the start of a line. The token runs to the first blank
 * line.
 */
public final class ResultsPrefixTokenParser extends PrefixedTokenParser {
	private ResultsPrefixTokenParser(String prefix, IElementType elementType) {
		super(prefix, elementType);
	}

	@Override
	public final boolean hasToken(int position) {
		// Offset 0 always goes on to the prefix check. Any other offset must directly follow a
		// '\n' and lie before the last character of the buffer.
		if ((position != 0) && ((position >= this.myBuffer.length() - 1) || (this.myBuffer.charAt(position - 1) != '\n'))) {
			return false;
		}
		return super.hasToken(position);
	}

	/**
	 * The token ends at the first '\n' of a "\n\n" pair. In ">X\nmore\n\nnext" it ends before the
	 * blank line. With no such pair, the token runs to the end of the buffer.
	 */
	@Override
	protected final int getTokenEnd(int position) {
		for (int i = position; i < this.myEndOffset - 1; i++) {
			if ((this.myBuffer.charAt(i) == '\n') && (this.myBuffer.charAt(i + 1) == '\n')) {
				return i;
			}
		}
		return this.myEndOffset;
	}

	public static Collection<TokenParser> createTokenParsers() {
		// Two prefixes yield statement tokens and one yields error tokens. Each prefix gets ">"
		// prepended.
		return Arrays.asList(new TokenParser[] {
				new ResultsPrefixTokenParser(
						new StringBuilder(">").append(SqlResultsPrefixes.STATEMENT_PREFIX).toString(),
						SqlResultsTokenTypes.statementToken),
				new ResultsPrefixTokenParser(
						new StringBuilder(">").append(SqlResultsPrefixes.STATEMENT_PREFIX_ALT).toString(),
						SqlResultsTokenTypes.statementToken),
				new ResultsPrefixTokenParser(
						new StringBuilder(">").append(SqlResultsPrefixes.ERROR_PREFIX).toString(),
						SqlResultsTokenTypes.errorToken) });
	}
}
