/*
 * Supplies the highlighter for SQL results files; the base class creates it on first request and
 * reuses it afterwards.
 */
package com.torsalor.idea.editor.sqlresults;

import com.intellij.openapi.fileTypes.SingleLazyInstanceSyntaxHighlighterFactory;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;

import org.jetbrains.annotations.NotNull;

public final class SqlResultsHighlighterFactory extends SingleLazyInstanceSyntaxHighlighterFactory {
	@Override
	@NotNull
	protected final SyntaxHighlighter createHighlighter() {
		// Passes a null table, so this highlighter's getSyntaxTable returns null; its tokens come
		// from SqlResultsLexer alone.
		return new SqlResultsSyntaxHighlighter(null);
	}
}
