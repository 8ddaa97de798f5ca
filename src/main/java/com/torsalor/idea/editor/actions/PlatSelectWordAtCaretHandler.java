/*
 * Selects the word around the caret. A word is a run of identifier characters: letters, digits,
 * '#', '@', '_' and '$' in SQL files, and Java identifier parts in other files. doExecute finds
 * the word start with a backward selector from the caret and the word end with a forward selector
 * from that start, both from SelectorFactory. Each selector works with a DocumentCondition built
 * from the word test and a whitespace test. The word becomes the selection only if it strictly
 * contains the current selection.
 */
package com.torsalor.idea.editor.actions;

import com.torsalor.idea.editor.actions.wordSelection.DocumentCondition;
import com.torsalor.idea.editor.actions.wordSelection.SelectorFactory;
import com.torsalor.idea.editor.actions.wordSelection.SelectorFactory.NextWordFwdSelector;
import com.torsalor.idea.editor.actions.wordSelection.SelectorFactory.PreviousWordBwdSelector;
import com.torsalor.idea.editor.sql.SqlFileType;
import com.intellij.codeInsight.editorActions.SelectWordUtil.CharCondition;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.SelectionModel;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.editor.actions.SelectWordAtCaretAction;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.util.text.CharArrayUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PlatSelectWordAtCaretHandler extends SelectWordAtCaretAction.Handler {

	public PlatSelectWordAtCaretHandler(final EditorActionHandler defaultH) {
	    super(defaultH);
	    this.defaultH = defaultH;
	}

	@Override
	public final void doExecute(final Editor editor, @Nullable final Caret caret, final DataContext dataContext) {
		final int text_area_line = editor.getCaretModel().getLogicalPosition().line;
		final int caret_offset = editor.getCaretModel().getOffset();
		final Document document = editor.getDocument();
		// A caret line at or beyond the document's line count means there is nothing to scan.
		if(text_area_line >= document.getLineCount()) return;
		final List<TextRange> ranges = new ArrayList<>();

		// SQL files use SQL identifier characters, other files Java identifier parts
        final PsiFile file = PsiDocumentManager.getInstance(editor.getProject()).getPsiFile(document);
        // With no PSI file for the document, Java identifier rules apply.
        final boolean isSql = file != null && file.getFileType() instanceof SqlFileType;
		final DocumentCondition condition = !isSql
		    ? new DocumentCondition(PlatSelectWordAtCaretHandler.JAVA_IDENTIFIER, PlatSelectWordAtCaretHandler.WHITESPACE)
		    : new DocumentCondition(PlatSelectWordAtCaretHandler.SQL, PlatSelectWordAtCaretHandler.WHITESPACE);
        // The whole document is copied into an array, because the selectors work on char arrays.
        final char[] text = CharArrayUtil.fromSequence(document.getImmutableCharSequence());
		final int start = getWordStart(condition,text, caret_offset);

		// A negative start means the backward selector reported no word start.
		if(start < 0) return;

		final int end = getWordEnd(condition,text, start);
		// An end at or before the start means the word is empty, so the selection is left as it
		// is.
		if(end <= start) return;

		ranges.add(new TextRange(start,end));

		// The current selection as a range; with no selection it is the empty range at the caret,
		// for example 11..11.
		final SelectionModel selection_model = editor.getSelectionModel();
		final TextRange current_selection = new TextRange(selection_model.getSelectionStart(),
			selection_model.getSelectionEnd());
		boolean range_found = false;
		// The whole document is the initial bound, so any candidate inside the text passes the
		// containment test below.
		TextRange best_range = new TextRange(0,editor.getDocument().getTextLength());
		for(final TextRange range : ranges) {
			// Example: for "foo" at 10..13 with the caret at 11, the candidate 10..13 contains
			// 11..11 and differs from it, so "foo" is selected. If "foo" is already selected, the
			// ranges are equal and nothing changes.
			if(range.contains(current_selection) && !range.equals(current_selection)) {
				if(best_range.contains(range)) {
					best_range = range;
					range_found = true;
				}
			}
		}
		if(range_found) {
			selection_model.setSelection(best_range.getStartOffset(),
				best_range.getEndOffset());
		}
	}

	//{{{ getWordStart() method
	private int getWordStart(final DocumentCondition charCondition, final char[] text, final int start) {
	    final PreviousWordBwdSelector selector = new SelectorFactory.PreviousWordBwdSelector( charCondition, false, true );
        // The selector gets the caret offset, the position just before it and 0 as the lower
        // bound; success depends on its found flag, not on the returned index.
        final int startIndex = selector.find( 0, text, 0, start, start - 1, 0 );
        if ( selector.isFound() ) return startIndex;
        return -1;
	}

	//{{{ getWordEnd() method
	private int getWordEnd(final DocumentCondition charCondition, final char[] text, final int start) {
	    final NextWordFwdSelector selector = new SelectorFactory.NextWordFwdSelector(charCondition, false, true);
	    final int endIndex = selector.find( 0, text, start, text.length, start, text.length );
	    // An index of 0 or less counts as no end found, and the word then runs to the end of the
	    // text.
	    if ( endIndex > 0 ) return endIndex;
        return text.length;

	}

	//{{{ Private members

    private static CharCondition WHITESPACE = new CharCondition() {
        public boolean value( final char ch ) {
            return Character.isWhitespace( ch );
        }
    };

    private static CharCondition LETTER_DIGIT = new CharCondition() {
        public boolean value( final char ch ) {
            return Character.isLetterOrDigit( ch );
        }
    };

    private static CharCondition JAVA_IDENTIFIER = new CharCondition() {
        public boolean value( final char ch ) {
            return Character.isJavaIdentifierPart( ch );
        }
    };

    private static CharCondition SQL = new CharCondition() {
        public boolean value( final char ch ) {
            // SQL word characters are letters or digits plus '#', '@', '_' and '$'.
            return PlatSelectWordAtCaretHandler.LETTER_DIGIT.value( ch ) || ch == '#' || ch == '@' || ch == '_' || ch == '$';
        }
    };

    private EditorActionHandler defaultH;
}
