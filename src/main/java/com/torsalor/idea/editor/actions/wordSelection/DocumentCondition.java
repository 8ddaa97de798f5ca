/*
 * Answers two character tests, each delegated to an IntelliJ CharCondition given at construction.
 * The tests are independent, so one character may pass both or neither; the word selectors use
 * isWordChar.
 */
package com.torsalor.idea.editor.actions.wordSelection;

import com.intellij.codeInsight.editorActions.SelectWordUtil.CharCondition;

/**
 * Which characters make a word and which separate words.
 */
public final class DocumentCondition {
	private final CharCondition wordCondition;
	private final CharCondition whitespaceCondition;

	public DocumentCondition(final CharCondition wordCondition, final CharCondition whitespaceCondition) {
		this.wordCondition = wordCondition;
		this.whitespaceCondition = whitespaceCondition;
	}

	public boolean isWordChar(final char ch) {
		return wordCondition.value(ch);
	}

	public boolean isWhitespace(final char ch) {
		return whitespaceCondition.value(ch);
	}
}
