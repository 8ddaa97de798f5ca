/*
 * Checks that editor settings held as properties in LicenseBase reach newly opened editors, and
 * that the editor's toggle actions store them back. Tests set properties, apply them through
 * EditorSettingsInitializer and EditorConfigurator, run toggles through the action manager as a
 * user action would, and read the stored values. dropSettings clears every key in KEYS and saves
 * after each test, because properties outlive a single test.
 */
package com.torsalor.idea.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.ex.ActionManagerEx;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.actions.ToggleShowLineNumbersAction;
import com.intellij.openapi.editor.actions.ToggleUseSoftWrapsMenuAction;
import com.intellij.openapi.fileTypes.FileType;
import com.torsalor.idea.editor.sql.SqlFileType;
import com.torsalor.idea.editor.sqlresults.SqlResultsFileType;

import fuck.EditorConfigurator;
import fuck.EditorIndentUtil;
import fuck.EditorKeys;
import fuck.EditorSettingsInitializer;
import fuck.LicenseBase;
import fuck.SqlToggles;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EditorSettingsTest {
    /**
     * Every property a test sets or a toggle stores must be listed here; otherwise it stays in the
     * saved settings and reaches later tests.
     */
    private static final String[] KEYS = { "sqleditor.toggle.line.wrap", "editor.textsoftwraps", "editor.tabsize",
            "editor.linenumbers", "editor.textlinenumbers", "syntaxcoloring.keywords", "syntaxcoloring.enabled" };

    @AfterEach
    void dropSettings() {
        for (String key : KEYS) {
            // A null value clears the key, and the tests expect an unset key to read back as null.
            LicenseBase.setProperty(key, null);
        }
        // the toggles save the settings file: it is left without them
        LicenseBase.saveProperties();
    }

    private static Editor editor(FileType type, String languageId) {
        EditorFactory factory = EditorFactory.getInstance();
        Editor editor = factory.createEditor(factory.createDocument("SELECT 1"), null, type, false);
        // The language id is what the results test later expects to find under CONTENT_TYPE.
        EditorConfigurator.applyEditorSettings(editor, type, languageId);
        return editor;
    }

    private static void toggle(Editor editor, com.intellij.openapi.actionSystem.AnAction action) {
        // tryToExecute runs the action through the action manager with an event whose data context
        // answers only the EDITOR key.
        ActionManagerEx.getInstanceEx().tryToExecute(action,
                new AnActionEvent(id -> CommonDataKeys.EDITOR.getName().equals(id) ? editor : null, new Presentation()));
    }

    @Test
    void theSoftWrapToggleIsStoredAndTheNextSqlEditorOpensWrapped() {
        LicenseBase.setProperty("editor.tabsize", 8);
        // Applying all settings copies the stored tab size into SqlToggles, and editors opened
        // afterwards are expected to use it as their text area's tab size.
        EditorSettingsInitializer.applyAllEditorSettings();
        assertEquals(8, SqlToggles.getInstance().get("tabSize"));

        Editor editor = editor(SqlFileType.dialectFileType27, "text/sql");
        assertFalse(editor.getSettings().isUseSoftWraps());
        assertEquals(8, ((JTextArea) editor.getContentComponent()).getTabSize());
        // Each toggle is expected to store its new state at once. A SQL editor opened after the
        // first toggle therefore opens wrapped, and the second toggle stores none.
        toggle(editor, new ToggleUseSoftWrapsMenuAction());
        assertEquals("words", LicenseBase.getProperty("sqleditor.toggle.line.wrap"));
        assertTrue(editor(SqlFileType.dialectFileType27, "text/sql").getSettings().isUseSoftWraps());
        toggle(editor, new ToggleUseSoftWrapsMenuAction());
        assertEquals("none", LicenseBase.getProperty("sqleditor.toggle.line.wrap"));
    }

    @Test
    void resultsEditorsKeepTheirOwnKeysAndSkippedEditorsSaveNothing() {
        EditorSettingsInitializer.applyAllEditorSettings();
        Editor results = editor(SqlResultsFileType.resultsFileType, "text/results-sql");
        assertEquals("text/results-sql", results.getUserData(EditorKeys.CONTENT_TYPE));
        // The results editor stores its line number state under editor.textlinenumbers, leaves
        // editor.linenumbers unset and carries no tabSize option.
        toggle(results, new ToggleShowLineNumbersAction());
        assertEquals("false", LicenseBase.getProperty("editor.textlinenumbers"));
        assertEquals(null, LicenseBase.getProperty("editor.linenumbers"));
        assertEquals(null, EditorIndentUtil.getOption(results, "tabSize"));

        Editor skipped = editor(SqlFileType.dialectFileType27, "text/sql");
        // With SKIP_SETTINGS_SAVE set, the toggle still wraps this editor but stores nothing.
        skipped.putUserData(EditorKeys.SKIP_SETTINGS_SAVE, true);
        toggle(skipped, new ToggleUseSoftWrapsMenuAction());
        assertTrue(skipped.getSettings().isUseSoftWraps());
        assertEquals(null, LicenseBase.getProperty("sqleditor.toggle.line.wrap"));
    }

    /**
     * Lists each highlight as its text and the RGB of its painter, in the highlighter's order; the
     * cast expects every highlight to use a DefaultHighlightPainter.
     */
    private static List<String> tints(Editor editor) {
        List<String> tints = new ArrayList<>();
        JTextArea area = (JTextArea) editor.getContentComponent();
        for (Highlighter.Highlight mark : area.getHighlighter().getHighlights()) {
            Color c = ((DefaultHighlighter.DefaultHighlightPainter) mark.getPainter()).getColor();
            tints.add(area.getText().substring(mark.getStartOffset(), mark.getEndOffset()) + ":" + c.getRed() + "," + c.getGreen() + "," + c.getBlue());
        }
        return tints;
    }

    @Test
    void theSyntaxColouringSettingsColourTheSqlEditor() {
        LicenseBase.setProperty("syntaxcoloring.keywords", "#ff0000");
        // The stored keyword colour #ff0000 is expected on SELECT, and the literal 1 gets
        // 255,0,255 from a colour this test does not set; with syntax colouring disabled, no
        // highlights remain.
        assertEquals(List.of("SELECT:255,0,0", "1:255,0,255"), tints(editor(SqlFileType.dialectFileType27, "text/sql")));
        LicenseBase.setProperty("syntaxcoloring.enabled", false);
        assertEquals(List.of(), tints(editor(SqlFileType.dialectFileType27, "text/sql")));
    }
}
