/*
 * Drives the editor's action handlers on IntelliJ Platform editors built from plain documents:
 * word selection at the caret, Enter with and without auto-indent, the find bar opened for
 * replace, font size reset and the indent guides toggle. editor creates an editor of a given file
 * type with the caret at an offset. event wraps that editor in an AnActionEvent whose data context
 * answers only the EDITOR key, so each action finds the editor there and nothing else.
 */
package com.torsalor.idea.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.intellij.find.EditorSearchSession;
import com.intellij.find.SearchReplaceComponent;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.fileTypes.FileType;
import com.torsalor.idea.editor.actions.PlatEnterAction;
import com.torsalor.idea.editor.actions.PlatIncrementalFindHandler;
import com.torsalor.idea.editor.actions.PlatResetFontSizeAction;
import com.torsalor.idea.editor.actions.PlatSelectWordAtCaretHandler;
import com.torsalor.idea.editor.actions.PlatToggleShowIndentLinesAction;
import com.torsalor.idea.editor.sql.SqlFileType;
import com.torsalor.idea.editor.sqlresults.SqlResultsFileType;

import fuck.DocumentKeys;
import fuck.EditorIndentUtil;

import org.junit.jupiter.api.Test;

class EditorHandlersTest {

    private static Editor editor(String text, FileType type, int caret) {
        EditorFactory factory = EditorFactory.getInstance();
        Editor editor = factory.createEditor(factory.createDocument(text), null, type, false);
        editor.getCaretModel().moveToOffset(caret);
        return editor;
    }

    private static AnActionEvent event(Editor editor) {
        return new AnActionEvent(id -> CommonDataKeys.EDITOR.getName().equals(id) ? editor : null, new Presentation());
    }

    private static String selectWord(FileType type) {
        // The caret at offset 7 sits inside v_1. For SQL files, @ and # count as part of the word,
        // so the whole variable is selected; a results file stops at them and selects only v_1.
        Editor editor = editor("x = @v_1#x + 2", type, 7);
        new PlatSelectWordAtCaretHandler(null).execute(editor, null);
        return editor.getSelectionModel().getSelectedText();
    }

    @Test
    void selectWordTakesTheWholeSqlVariable() {
        assertEquals("@v_1#x", selectWord(SqlFileType.dialectFileType01));
        assertEquals("v_1", selectWord(SqlResultsFileType.resultsFileType));
    }

    @Test
    void enterKeepsTheIndentOfTheLineUnlessAutoIndentIsOff() {
        // The caret at 10 is the end of the line. Enter adds a line break and the two-space
        // indent, putting the caret at 10 + 1 + 2 = 13; with auto-indent off, a second Enter adds
        // only the line break.
        Editor editor = editor("  SELECT 1", SqlFileType.dialectFileType01, 10);
        new PlatEnterAction().actionPerformed(event(editor));
        assertEquals("  SELECT 1\n  ", editor.getDocument().getText());
        assertEquals(13, editor.getCaretModel().getOffset());
        EditorIndentUtil.setAutoIndent(editor, false);
        new PlatEnterAction().actionPerformed(event(editor));
        assertEquals("  SELECT 1\n  \n", editor.getDocument().getText());
    }

    @Test
    void theReplaceBarKeepsTabBetweenItsTwoFields() {
        Editor editor = editor("SELECT name FROM t", SqlFileType.dialectFileType01, 0);
        // Offsets 7 to 11 select name, which the bar is expected to take as its search text.
        editor.getSelectionModel().setSelection(7, 11);
        new PlatIncrementalFindHandler(true).execute(editor, null);
        SearchReplaceComponent bar = EditorSearchSession.get(editor).getComponent();
        assertEquals("name", bar.getSearchTextComponent().getText());
        // Tab order is expected to run from the search field to the replace field and back again.
        assertSame(bar.getReplaceTextComponent(), bar.getFocusTraversalPolicy().getComponentAfter(bar, bar.getSearchTextComponent()));
        assertSame(bar.getSearchTextComponent(), bar.getFocusTraversalPolicy().getComponentAfter(bar, bar.getReplaceTextComponent()));
    }

    @Test
    void resetFontSizeUsesTheConsoleSizeForResultsAndIndentGuidesToggle() {
        Editor editor = editor("x", SqlResultsFileType.resultsFileType, 0);
        editor.getDocument().putUserData(DocumentKeys.MIME_TYPE, "text/results-sql");
        // The font is enlarged to 30 first so the reset has something to undo; for a results
        // document the size is expected to return to the scheme's console font size.
        editor.getContentComponent().setFont(editor.getContentComponent().getFont().deriveFont(30f));
        new PlatResetFontSizeAction().actionPerformed(event(editor));
        assertEquals(EditorColorsManager.getInstance().getGlobalScheme().getConsoleFontSize(), editor.getContentComponent().getFont().getSize());

        AnActionEvent event = event(editor);
        PlatToggleShowIndentLinesAction toggle = new PlatToggleShowIndentLinesAction();
        toggle.update(event);
        // The & marks the mnemonic letter; the toggle is then expected to leave the indent guides
        // hidden.
        assertEquals("Show &Indent Guides", event.getPresentation().getText());
        toggle.actionPerformed(event);
        assertFalse(editor.getSettings().isIndentGuidesShown());
    }
}
