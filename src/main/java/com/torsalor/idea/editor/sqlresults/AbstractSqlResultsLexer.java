/*
 * Base lexer for SQL results text that turns any stretch no token parser claims into a CHARACTER
 * token, ending where a parser next matches or a newline appears.
 */
package com.torsalor.idea.editor.sqlresults;

import com.intellij.ide.highlighter.custom.AbstractCustomLexer;
import com.intellij.ide.highlighter.custom.tokens.TokenParser;
import com.intellij.psi.CustomHighlighterTokenType;

import java.util.List;

public abstract class AbstractSqlResultsLexer extends AbstractCustomLexer {
	/**
	 * Kept so handleTokenNotFound can probe each parser at offsets ahead of the current one.
	 */
	private final List<TokenParser> tokenParsers;

	public AbstractSqlResultsLexer(List<TokenParser> tokenParsers) {
		super(tokenParsers);
		this.tokenParsers = tokenParsers;
	}

	@Override
	protected void handleTokenNotFound() {
		// Example: in "ab\nrest" from position 0, offset 2 holds '\n', so the token covers "ab";
		// when no stop is found, the token runs to myEndOffset.
		for (int i = myPosition + 1; i < myEndOffset; i++) {
			for (TokenParser tp : this.tokenParsers) {
				if ((tp.hasToken(i)) || (this.myBuffer.charAt(i) == '\n')) {
					this.myCurrentToken.updateData(this.myPosition, i, CustomHighlighterTokenType.CHARACTER);
					return;
				}
			}
		}
		this.myCurrentToken.updateData(this.myPosition, this.myEndOffset, CustomHighlighterTokenType.CHARACTER);
	}
}
