/*
 * Builds the main query window through the application's own factory before each test and disposes
 * it afterwards, then checks its menu bar, its two navigation panels and their show/hide toggle,
 * how many dropped files it opens, and that a saved editor option reaches every open editor tab.
 * Window work runs on the event dispatch thread through invokeAndWait.
 */
package com.torsalor.datastudio.queryanalyzer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.common.ui.tree.TreeNavigationPanel;
import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.mainframe.PostSaveHandler;

import fuck.UserPrefs;
import fuck.EditorTabWrapper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QueryAnalyzerFrameTest {
    private QueryAnalyzerFrame frame;

    /**
     * Each test gets a new window, so tabs and panel state from an earlier test do not carry over.
     */
    @BeforeEach
    void start() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame = Main.createFrame());
    }

    @AfterEach
    void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    @Test
    void startBuildsTheWindowWithItsMenusPanelsAndHandler() throws Exception {
        JMenuBar bar = frame.getJMenuBar();
        List<String> menus = new ArrayList<>();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            menus.add(bar.getMenu(i).getText());
        }
        assertEquals(List.of("File", "Edit", "Query", "Execute", "Automate", "Window", "Help"), menus);
        // Index 2 is the Query menu, given the menu order asserted just above.
        JMenu query = bar.getMenu(2);
        assertEquals("QUERY_ANALYZERCLONE", query.getItem(0).getActionCommand());
        assertTrue(query.getItem(0).getActionListeners()[0] instanceof ActionHandler);
        // The frame's action handler reports the frame itself as its source.
        assertSame(frame, frame.getActionHandler().getSource());
        assertTrue(frame.getNavigationPanel(0) instanceof TreeNavigationPanel);
        assertEquals("Scripts", ((TreeNavigationPanel) frame.getNavigationPanel(1)).getKey());
    }

    @Test
    void togglingHidesBothPanelsThenShowsBoth() throws Exception {
        // The first toggle hides both panels and the second shows both again, leaving the first
        // panel active.
        SwingUtilities.invokeAndWait(() -> frame.toggleNavigationPanels());
        assertFalse(((TreeNavigationPanel) frame.getNavigationPanel(0)).isVisible());
        assertFalse(((TreeNavigationPanel) frame.getNavigationPanel(1)).isVisible());
        SwingUtilities.invokeAndWait(() -> frame.toggleNavigationPanels());
        assertTrue(((TreeNavigationPanel) frame.getNavigationPanel(0)).isVisible());
        assertTrue(((TreeNavigationPanel) frame.getNavigationPanel(1)).isVisible());
        assertEquals(0, frame.getActiveNavigationPanelIndex());
    }

    @Test
    void droppedFilesOpenAtMostTenAndUnreadableOnesCount() throws Exception {
        // Twelve files in a new temporary directory: one that is never written, then 1.sql to
        // 11.sql, each holding "select" and its own number.
        File dir = Files.createTempDirectory("drop").toFile();
        List<File> files = new ArrayList<>();
        files.add(new File(dir, "missing.sql"));
        for (int i = 1; i < 12; i++) {
            File f = new File(dir, i + ".sql");
            Files.writeString(f.toPath(), "select " + i);
            files.add(f);
        }
        SwingUtilities.invokeAndWait(() -> frame.openFiles(files));
        String[] keys = frame.getTabManager().getTabKeys();
        // Only the first ten files are tried. The missing one uses up a place but opens no tab, so
        // nine tabs remain and the last holds file 9; files 10 and 11 are never opened.
        assertEquals(9, keys.length);
        assertEquals("select 9", ((QueryAnalyzerSettings) frame.getTabManager().getTab(keys[8]).getComponent()).getText());
    }

    @Test
    void savedOptionsReachEveryEditorTab() throws Exception {
        QueryAnalyzerSettings a = new QueryAnalyzerSettings("a", null);
        QueryAnalyzerSettings b = new QueryAnalyzerSettings("b", null);
        SwingUtilities.invokeAndWait(() -> {
            frame.getTabManager().addTab(new EditorTabWrapper("a", "a", a));
            frame.getTabManager().addTab(new EditorTabWrapper("b", "b", b));
        });
        // Sets the option in the shared preferences, then runs every registered post-save handler
        // as if the options had just been saved. The finally block clears the option so that later
        // tests see the default.
        UserPrefs.setProperty("editor.tabsize", "7");
        try {
            SwingUtilities.invokeAndWait(() -> PostSaveHandler.getHandlers().forEach(PostSaveHandler::afterSave));
        } finally {
            UserPrefs.setProperty("editor.tabsize", null);
        }
        // Both tabs added above now use the saved tab size of 7.
        assertEquals(7, a.getTextArea().getTabSize());
        assertEquals(7, b.getTextArea().getTabSize());
    }
}
