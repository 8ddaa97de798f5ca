/*
 * Drives a query tab's SQL editor through the main window. It opens a file, fires editor key
 * actions, reads the popup toggles, checks that the soft-wrap choice reaches the settings file,
 * and checks keyword highlighting. A second test needs a local PostgreSQL database. It checks that
 * Postgres type words are coloured only while a Postgres connection is set, and that statement and
 * error entries in the messages log are highlighted.
 */
package com.torsalor.datastudio.queryanalyzer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torsalor.datastudio.mainframe.Main;

import fuck.AppContext;
import fuck.UserPrefs;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.Highlighter;

import org.junit.jupiter.api.Test;

class QueryWindowEditorTest {

    /**
     * Looks up the action bound to the key stroke through the area's input map and action map and
     * fires it directly, without sending a key event, so keyboard focus does not matter.
     */
    private static void press(JTextArea area, String key) {
        area.getActionMap().get(area.getInputMap().get(KeyStroke.getKeyStroke(key)))
                .actionPerformed(new ActionEvent(area, ActionEvent.ACTION_PERFORMED, key));
    }

    @Test
    void theQueryTabsEditorColoursKeywordsRunsTheEditorHandlersAndStoresItsPopupToggles() throws Exception {
        File file = Files.createTempFile("p14", ".sql").toFile();
        Files.writeString(file.toPath(), "  SELECT @v_1#x FROM t");
        List<String> marked = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        // One-element arrays carry the window and the editor out of the EDT lambda so that later
        // steps can use them.
        QueryAnalyzerFrame[] frames = new QueryAnalyzerFrame[1];
        JTextArea[] areas = new JTextArea[1];
        SwingUtilities.invokeAndWait(() -> {
            QueryAnalyzerFrame frame = frames[0] = Main.createFrame();
            frame.setVisible(true);
            {
                frame.openFiles(List.of(file));
                QueryAnalyzerSettings query = (QueryAnalyzerSettings) frame.getTabManager()
                        .getTab(frame.getTabManager().getTabKeys()[0]).getComponent();
                JTextArea area = areas[0] = query.getTextArea();
                // The text starts with two spaces, so offset 12 falls inside "@v_1#x"; ctrl W is
                // expected to select that whole word, including the @ and the #.
                area.setCaretPosition(12);
                press(area, "ctrl W");
                texts.add(area.getSelectedText());
                area.setCaretPosition(area.getDocument().getLength());
                // ENTER at the end of the text starts a new line that carries the first line's
                // two-space indent.
                press(area, "ENTER");
                texts.add(area.getText());
                JPopupMenu popup = area.getComponentPopupMenu();
                popup.show(area, 0, 0);
                // Records each popup item's text and checked state in menu order, and clicks
                // Soft-Wrap only; this turns line wrap on and stores "words" under the wrap
                // preference.
                for (Component item : popup.getComponents()) {
                    texts.add(((JMenuItem) item).getText() + "=" + ((JMenuItem) item).isSelected());
                    if ("Soft-Wrap".equals(((JMenuItem) item).getText())) {
                        ((JMenuItem) item).doClick();
                    }
                }
                popup.setVisible(false);
                texts.add(area.getLineWrap() + " " + UserPrefs.getProperty("sqleditor.toggle.line.wrap"));
            }
        });
        // the toggle is saved to the settings file, which the next start reads
        for (int i = 0; i < 100 && !"words".equals(saved("sqleditor.toggle.line.wrap")); i++) Thread.sleep(50);
        // The loop above reads the settings file up to 100 times, 50 ms apart (about five
        // seconds), until the value appears.
        assertEquals("words", saved("sqleditor.toggle.line.wrap"));
        // Clearing the preference and saving again leaves no wrap choice in the settings file for
        // later runs.
        UserPrefs.setProperty("sqleditor.toggle.line.wrap", null);
        UserPrefs.saveProperties();
        SwingUtilities.invokeAndWait(() -> {
            // Reads the highlights in a later EDT task, after any events queued by the earlier
            // edits have run; only SELECT and FROM are expected to be marked.
            for (Highlighter.Highlight mark : areas[0].getHighlighter().getHighlights()) {
                marked.add(areas[0].getText().substring(mark.getStartOffset(), mark.getEndOffset()));
            }
            frames[0].dispose();
        });
        assertEquals(List.of("SELECT", "FROM"), marked);
        assertEquals(List.of("@v_1#x", "  SELECT @v_1#x FROM t\n  ", "Show Whitespaces=false", "Show Line Numbers=true",
                "Show Indent Guides=true", "Soft-Wrap=false", "true words"), texts);
        file.delete();
    }

    /**
     * Loads the settings file afresh on every call. A read failure, such as the file not existing
     * yet, returns null, so the polling loop keeps waiting.
     */
    private static String saved(String key) {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(AppContext.settingsFile)) {
            settings.load(in);
        } catch (java.io.IOException e) {
            return null;
        }
        return settings.getProperty(key);
    }

    /**
     * Depth-first search for the first text area whose text starts with ">", the mark that each
     * messages-log entry begins with.
     */
    private static JTextArea messagesArea(Container parent) {
        for (Component c : parent.getComponents()) {
            if (c instanceof JTextArea && ((JTextArea) c).getText().startsWith(">")) {
                return (JTextArea) c;
            }
            if (c instanceof Container && messagesArea((Container) c) != null) {
                return messagesArea((Container) c);
            }
        }
        return null;
    }

    @Test
    void aPostgresQueryWindowColoursPostgresWordsAndItsStatementAndErrorBlocks() throws Exception {
        List<String> marked = new ArrayList<>();
        try (Connection pg = DriverManager.getConnection("jdbc:postgresql://localhost:5432/backend", "backend", "backend")) {
            QueryAnalyzerSettings[] query = new QueryAnalyzerSettings[1];
            // Sets the text in one EDT task and reads its highlights in the next, so anything that
            // setText queued on the EDT has run by then.
            SwingUtilities.invokeAndWait(() -> {
                query[0] = new QueryAnalyzerSettings("pg", pg);
                query[0].setText("SELECT x::jsonb");
            });
            SwingUtilities.invokeAndWait(() -> {
                JTextArea area = query[0].getTextArea();
                for (Highlighter.Highlight mark : area.getHighlighter().getHighlights()) {
                    marked.add(area.getText().substring(mark.getStartOffset(), mark.getEndOffset()));
                }
                query[0].setText("SELECT 1");
                query[0].execute();
                marked.add(query[0].getMessagesText());
                query[0].setText("SELECT nothing FROM p14_missing");
                query[0].execute();
                // With the connection removed, the same text is set again, and the highlight count
                // read below is expected to be one where it was two.
                query[0].setConnection(null);
                query[0].setText("SELECT x::jsonb");
            });
            SwingUtilities.invokeAndWait(() -> {
                JTextArea area = query[0].getTextArea();
                marked.add(String.valueOf(area.getHighlighter().getHighlights().length));
                JTextArea messages = messagesArea(query[0]);
                for (Highlighter.Highlight mark : messages.getHighlighter().getHighlights()) {
                    // The regex cuts the error text from its first double quote onward, leaving
                    // the quote and an ellipsis, so the rest of the server's wording cannot affect
                    // the match.
                    marked.add(messages.getText().substring(mark.getStartOffset(), mark.getEndOffset()).replaceAll("\"[\\s\\S]*", "\"..."));
                }
            });
        }
        assertEquals(List.of("SELECT", "jsonb", ">[SQL] SELECT 1\n1 record(s) selected\n\n", "1",
                ">[SQL] SELECT nothing FROM p14_missing", ">[Error] ERROR: relation \"..."), marked);
    }
}
