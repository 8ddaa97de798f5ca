/*
 * Builds editor fold regions for SQL: each top-level statement folds over its whole text range,
 * block comments fold alone, and runs of adjacent line comments fold together.
 * buildLanguageFoldRegions walks the root's children and sends comments, whether inside statements
 * or at top level, through addCommentFolds. It then drops every descriptor whose start and end
 * fall on one line. A single processedComments set lives for one build and records line comments
 * already absorbed into a run, so each run yields one fold. Placeholders show a shortened one-line
 * preview, and no region starts collapsed.
 */
package com.torsalor.idea.editor.sql;

import com.intellij.ide.highlighter.custom.PsiStatement;
import com.intellij.ide.highlighter.custom.tokens.SqlTokenType;
import com.intellij.lang.ASTNode;
import com.intellij.lang.folding.CustomFoldingBuilder;
import com.intellij.lang.folding.FoldingDescriptor;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.CustomHighlighterTokenType;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.tree.IElementType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class SQLFoldingBuilder extends CustomFoldingBuilder {
	/**
	 * Number of characters the placeholder preview keeps before "..." is appended.
	 */
	private static final int MAX_PLACEHOLDER_PREVIEW = 20;

	@Override
	protected final void buildLanguageFoldRegions(@NotNull List<FoldingDescriptor> descriptors, @NotNull PsiElement root,
			@NotNull Document document, boolean quick) {
		PsiElement[] children;
		int length = (children = root.getChildren()).length;

		// Shared by the statement visitors and the top-level branch, so a line comment absorbed
		// into a run is skipped wherever it is reached later.
		HashSet processedComments = new HashSet<PsiElement>();

		for (int i = 0; i < length; i++) {
			PsiElement child;
			if ((child = children[i]) instanceof PsiStatement) {
				// The visitor recurses through the whole statement, so comments nested at any
				// depth get their own folds besides the statement's fold.
				child.accept(new PsiRecursiveElementVisitor() {
					@Override
					public final void visitComment(PsiComment comment) {
						SQLFoldingBuilder.addCommentFolds(comment, processedComments, descriptors);
					}
				});
				descriptors.add(new FoldingDescriptor(child, child.getTextRange()));
			} else if (child instanceof PsiComment) {
				addCommentFolds((PsiComment) child, processedComments, descriptors);
			}
		}
		// Keeps only descriptors spanning at least two lines; a one-line statement, or a block
		// comment closed on its opening line, is discarded here.
		descriptors.removeIf((FoldingDescriptor descriptor) -> {
			if (document.getLineNumber(descriptor.getRange().getStartOffset()) != document
					.getLineNumber(descriptor.getRange().getEndOffset())) {
				return false;
			}
			return true;
		});
	}

	@Override
	protected final String getLanguagePlaceholderText(@NotNull ASTNode node, @NotNull TextRange range) {
		// Newlines become spaces so the preview stays on one line; a 25-character text yields its
		// first 20 characters plus "...".
		String placeHolderText = node.getText().replace('\n', ' ');
		if (placeHolderText.length() >= MAX_PLACEHOLDER_PREVIEW) {
			placeHolderText = placeHolderText.substring(0, MAX_PLACEHOLDER_PREVIEW) + "...";
		}
		return placeHolderText;
	}

	@Override
	protected final boolean isRegionCollapsedByDefault(@NotNull ASTNode node) {
		return false;
	}

	static void addCommentFolds(@NotNull PsiComment comment, @NotNull Set<PsiElement> processedComments,
			@NotNull List<FoldingDescriptor> destination) {
		PsiElement last;
		// Block comments fold on their own whatever their neighbours are and are never added to
		// processedComments.
		if (comment.getTokenType() == SqlTokenType.MULTI_LINE_COMMENT) {
			destination.add(new FoldingDescriptor(comment, new TextRange(comment.getTextRange().getStartOffset(),
					comment.getTextRange().getEndOffset())));
		} else if (!processedComments.contains(comment) && comment.getTokenType() == SqlTokenType.LINE_COMMENT) {
			last = null;
			// Walks forward through siblings: each further line comment extends the run and is
			// marked processed, whitespace is passed over, and any other element, or one with no
			// AST node, ends the run. Example: three line comments separated only by newlines give
			// one fold from the first comment's start to the third's end.
			for (PsiElement next = comment.getNextSibling(); next != null; next = next.getNextSibling()) {
				ASTNode node;
				if ((node = next.getNode()) == null) {
					break;
				}
				IElementType nextType;
				if ((nextType = node.getElementType()) == SqlTokenType.LINE_COMMENT) {
					last = next;
					processedComments.add(next);
				} else if (nextType != CustomHighlighterTokenType.WHITESPACE) {
					break;
				}
			}
			// A lone line comment leaves last null and gets no fold.
			if (last != null) {
				destination.add(new FoldingDescriptor(comment, new TextRange(comment.getTextRange().getStartOffset(),
						last.getTextRange().getEndOffset())));
			}
		}
	}
}
