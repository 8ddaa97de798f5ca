/*
 * Drives a query window through the same menu items a user would click, checking editing,
 * searching, formatting, executing, plan display and window commands, several of them against
 * local PostgreSQL and MariaDB servers. Before each test, start builds a fresh frame and a window
 * titled "q" on the event thread; stop disposes the frame and, only if connect ran, drops the
 * table and closes the connection. Every command goes through choose, which clicks the menu item
 * whose action command matches. Commands that open modal dialogs go through chooseAnswering, whose
 * helper thread finds each dialog and answers it while the click is still blocked. Results are
 * read back from the editor text, the selection, the result tabs and the database.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jidesoft.grid.TreeTableModel;
import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerTabNames;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** The Edit, Execute and Automate commands of the Query Analyzer, chosen from its menus, on PostgreSQL and MariaDB. */
class QueryWindowCommandsTest {
    static final String PG = "jdbc:postgresql://localhost:5432/backend";
    static final String MARIADB = "jdbc:mariadb://localhost:3306/backend";
    /**
     * Adding the process id gives each JVM its own table, so test processes sharing the same
     * servers don't drop or fill each other's table.
     */
    static final String TABLE = "p11_t_" + ProcessHandle.current().pid();

    private QueryAnalyzerFrame frame;
    /**
     * The window under test; the clone test replaces it with the window that test makes active.
     */
    private QueryAnalyzerSettings query;
    /**
     * Set only by connect, so stop's null check skips the database cleanup for tests that never
     * reached a server.
     */
    private Connection connection;

    @BeforeEach
    void start() throws Exception {
        // invokeAndWait blocks until the frame and window exist, so both fields are set before any
        // test code reads them.
        SwingUtilities.invokeAndWait(() -> {
            frame = Main.createFrame();
            frame.setVisible(true);
            query = QueryAnalyzerLauncher.open(frame, "q", null);
        });
    }

    @AfterEach
    void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
        if (connection != null) {
            // Under JDBC, turning auto-commit back on also commits any open transaction, so the
            // DROP below takes effect even after a test switched auto-commit off through the
            // AUTOCOMMIT command.
            connection.setAutoCommit(true);
            try (Statement s = connection.createStatement()) {
                s.execute("DROP TABLE IF EXISTS " + TABLE);
            }
            connection.close();
        }
    }

    /** Connects the query window and makes the table (id, name) there. */
    private void connect(String url) throws Exception {
        // The test and the window share this one connection, and so one session and one
        // transaction; count and the direct checks rely on that.
        connection = DriverManager.getConnection(url, "backend", "backend");
        try (Statement s = connection.createStatement()) {
            // Dropping first means each parameterised run starts from an empty table, even if an
            // earlier cleanup did not run.
            s.execute("DROP TABLE IF EXISTS " + TABLE);
            s.execute("CREATE TABLE " + TABLE + " (id INTEGER NOT NULL PRIMARY KEY, name VARCHAR(20))");
        }
        query.setConnection(connection);
    }

    /** Clicks the menu item that sends the command, as a user would. */
    private void choose(String command) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JMenuBar bar = frame.getJMenuBar();
            // Only the direct items of each top-level menu are searched, so an item inside a
            // submenu is never found, and the first matching item wins.
            for (int m = 0; m < bar.getMenuCount(); m++) {
                JMenu menu = bar.getMenu(m);
                for (int i = 0; i < menu.getItemCount(); i++) {
                    JMenuItem item = menu.getItem(i);
                    // getItem returns null for separators, hence the null check.
                    if (item != null && command.equals(item.getActionCommand())) {
                        // doClick runs the item's listeners right here on the event thread, so
                        // whatever the command does synchronously has finished by the time
                        // invokeAndWait returns.
                        item.doClick();
                        return;
                    }
                }
            }
            // invokeAndWait wraps this error in an InvocationTargetException, which fails the test
            // through the throws clause.
            throw new AssertionError("no menu item " + command);
        });
    }

    /** Chooses the command and answers the modal dialogs it shows, one after the other, from another thread. */
    @SafeVarargs
    private void chooseAnswering(String command, java.util.function.Consumer<JDialog>... answers) throws Exception {
        // A separate thread is needed because a modal dialog opened by doClick holds choose's
        // invokeAndWait until the dialog closes, so the caller cannot answer it itself.
        Thread answering = new Thread(() -> {
            try {
                for (java.util.function.Consumer<JDialog> answer : answers) {
                    JDialog dialog = null;
                    // Polls every 50 ms for a showing JDialog; if several are showing, the last
                    // one in Window.getWindows order is taken, and with no dialog at all the loop
                    // keeps polling.
                    while (dialog == null) {
                        Thread.sleep(50);
                        for (java.awt.Window w : java.awt.Window.getWindows()) {
                            if (w instanceof JDialog && w.isShowing()) dialog = (JDialog) w;
                        }
                    }
                    JDialog shown = dialog;
                    // Answering on the event thread works while the dialog is up, because a modal
                    // dialog keeps dispatching events.
                    SwingUtilities.invokeAndWait(() -> answer.accept(shown));
                    while (shown.isShowing()) Thread.sleep(20);
                }
            } catch (Exception e) {
                // This ends only the helper thread; the test notices the failure through its own
                // later assertions.
                throw new RuntimeException(e);
            }
        });
        // The thread must start before choose, because choose does not return until the last
        // dialog has closed.
        answering.start();
        choose(command);
        // The timed join lets the test go on after 5 s whether or not the helper has finished.
        answering.join(5000);
    }

    /** Types the text into an input dialog's field and presses OK. */
    private static java.util.function.Consumer<JDialog> enter(String text) {
        // The answer expects at least one text field, and find takes the first one depth-first;
        // every button labelled exactly "OK" is clicked.
        return dialog -> {
            find(dialog, javax.swing.JTextField.class).setText(text);
            for (javax.swing.JButton button : all(dialog, javax.swing.JButton.class)) {
                if ("OK".equals(button.getText())) button.doClick();
            }
        };
    }

    /**
     * Returns the first match in depth-first order; with no match, get(0) throws
     * IndexOutOfBoundsException.
     */
    private static <T> T find(java.awt.Container in, Class<T> type) {
        return all(in, type).get(0);
    }

    /**
     * Searches depth-first through nested containers, and a match that is itself a container is
     * listed before the matches inside it.
     */
    private static <T> List<T> all(java.awt.Container in, Class<T> type) {
        List<T> found = new java.util.ArrayList<>();
        for (java.awt.Component c : in.getComponents()) {
            if (type.isInstance(c)) found.add(type.cast(c));
            if (c instanceof java.awt.Container) found.addAll(all((java.awt.Container) c, type));
        }
        return found;
    }

    /**
     * The caret must lie within the new text, from 0 to its length; otherwise setCaretPosition
     * throws IllegalArgumentException.
     */
    private void type(String text, int caret) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            query.setText(text);
            query.getTextArea().setCaretPosition(caret);
        });
    }

    /**
     * Counts over a new connection, a separate session, so rows the window inserted but has not
     * committed are not seen; this is how the rollback test tells rollback from commit.
     */
    private static int count(String url) throws Exception {
        try (Connection c = DriverManager.getConnection(url, "backend", "backend"); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM " + TABLE)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    private String tabText(String title) {
        // An unknown title gives index -1 and getComponentAt then throws; the tab must be a scroll
        // pane that wraps a text area.
        int index = query.getResultTabs().indexOfTab(title);
        return ((JTextArea) ((JScrollPane) query.getResultTabs().getComponentAt(index)).getViewport().getView()).getText();
    }

    @Test
    void reusingAQueryWindowShowsTheOpenWindowOfThatName() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            QueryAnalyzerLauncher.open(frame, "other", null);
            // The context names the window "q" through its database field; with true the launcher
            // must return that open window and select it, rather than open another.
            ConnectionContext target = new ConnectionContext();
            target.database = "q";
            assertEquals(query, QueryAnalyzerLauncher.openQueryAnalyzer(frame, target, true));
            assertEquals(query, frame.getTabManager().getComponent().getSelectedComponent());
        });
    }

    @Test
    void selectAllAndCutEmptyTheEditorAndPasteBringsTheTextBack() throws Exception {
        type("select 1", 0);
        choose("SELECTALL");
        choose("CUT");
        assertEquals("", query.getText());
        choose("PASTE");
        assertEquals("select 1", query.getText());
        // UNDO takes back only the paste, so the text is empty again, and REDO restores it.
        choose("UNDO");
        assertEquals("", query.getText());
        choose("REDO");
        assertEquals("select 1", query.getText());
    }

    @Test
    void pasteFromHistoryPastesTheChosenCopy() throws Exception {
        type("first second", 0);
        // The first copy takes "first" (characters 0 to 5) and the second takes "second" (6 to
        // 12).
        SwingUtilities.invokeAndWait(() -> query.getTextArea().select(0, 5));
        choose("COPY");
        SwingUtilities.invokeAndWait(() -> query.getTextArea().select(6, 12));
        choose("COPY");
        SwingUtilities.invokeAndWait(() -> query.getTextArea().setCaretPosition(12));
        // the chooser is modal: choose the older copy in it
        List<Object> listed = new java.util.ArrayList<>();
        chooseAnswering("PASTE_EXT", dialog -> {
            // This assumes the chooser's first content component is a scroll pane over the list.
            JList<?> list = (JList<?>) ((JScrollPane) dialog.getContentPane().getComponent(0)).getViewport().getView();
            listed.addAll(List.of(list.getModel().getElementAt(0), list.getModel().getElementAt(1)));
            list.setSelectedIndex(1);
            dialog.getRootPane().getDefaultButton().doClick();
        });
        // The list shows the newest copy first, so index 1 holds "first", which is inserted at
        // caret 12, the end of the text.
        assertEquals(List.of("second", "first"), listed);
        assertEquals("first secondfirst", query.getText());
    }

    @Test
    void toUpperCaseChangesTheSelection() throws Exception {
        type("select name from t", 0);
        // The range 7 to 11 covers "name".
        SwingUtilities.invokeAndWait(() -> query.getTextArea().select(7, 11));
        choose("TOUPPER");
        assertEquals("select NAME from t", query.getText());
        // the morphs take the statement at the caret
        type("A,\nB;\nselect 1", 0);
        // Caret 0 lies in the first statement, "A,\nB;", so only that statement is lowered and
        // "select 1" stays as it is.
        choose("MENU_AUTOMATE_MORPHTOLOWER");
        assertEquals("a,\nb;\nselect 1", query.getText());
        type("a\nb\n\nc;\nselect 1", 0);
        // The line breaks and the blank line inside the statement become ", " separators, ending
        // before its ';'.
        choose("MENU_AUTOMATE_MORPHTOSEPARATEDLIST");
        assertEquals("a, b, c;\nselect 1", query.getText());
    }

    @Test
    void findFindNextFindPreviousAndReplace() throws Exception {
        // "abc" occurs at 2, "ABC" at 8 and "abc" at 14; FIND_NEXT landing on 8 shows the search
        // ignores case.
        type("x abc y ABC z abc", 0);
        chooseAnswering("FIND", enter("abc"));
        assertEquals(2, query.getTextArea().getSelectionStart());
        choose("FIND_NEXT");
        assertEquals(8, query.getTextArea().getSelectionStart());
        choose("FIND_PREVIOUS");
        assertEquals(2, query.getTextArea().getSelectionStart());
        SwingUtilities.invokeAndWait(() -> query.getTextArea().setCaretPosition(17));
        // Caret 17 is the end of the last "abc"; the search for that word starts again at the top
        // and lands on 2.
        choose("FIND_WORD_AT_CARET");
        assertEquals(2, query.getTextArea().getSelectionStart());
        // The first dialog takes the search text and the second the replacement; all three matches
        // are replaced, whatever their case.
        chooseAnswering("FIND_REPLACE", enter("ABC"), enter("q"));
        assertEquals("x q y q z q", query.getText());
        // one Undo takes the whole replacement back
        choose("UNDO");
        assertEquals("x abc y ABC z abc", query.getText());
    }

    @Test
    void cloneOpensTheTextOnTheSameConnectionBesideTheNewQueriesAndAboutNamesTheProgram() throws Exception {
        // The two New Query commands add "Query 1" and "Query 2", and the second is the active one
        // that query now holds.
        choose("New Query");
        choose("New Query");
        query = (QueryAnalyzerSettings) frame.getActiveObject();
        // An in-memory H2 database gives the window a connection without needing a server.
        Connection c = DriverManager.getConnection("jdbc:h2:mem:p11clone");
        query.setConnection(c);
        type("select 42", 0);
        choose("QUERY_ANALYZERCLONE");
        QueryAnalyzerSettings clone = (QueryAnalyzerSettings) frame.getActiveObject();
        // The clone must hold the same Connection object, compared by identity, not just a
        // connection to the same database.
        assertTrue(clone != query && clone.getConnection() == c);
        assertEquals("select 42", clone.getText());
        javax.swing.JTabbedPane tabs = frame.getTabManager().getComponent();
        // The clone takes its source's title, so "Query 2" appears twice.
        assertEquals(List.of("q", "Query 1", "Query 2", "Query 2"), java.util.stream.IntStream.range(0, tabs.getTabCount()).mapToObj(tabs::getTitleAt).toList());
        List<String> about = new java.util.ArrayList<>();
        chooseAnswering("ABOUT", dialog -> {
            about.add(dialog.getTitle() + ": " + find(dialog, javax.swing.JOptionPane.class).getMessage());
            // dispose closes the About dialog directly, without using its button.
            dialog.dispose();
        });
        assertTrue(about.get(0).startsWith("About: Back end"), about.get(0));
        c.close();
    }

    @Test
    void windowCommandsToggleTheResultsToolbarAndTabs() throws Exception {
        // The first command hides the result tabs and the second shows them again, so the command
        // toggles.
        choose("WINDOW_SHOW_QUERYRESULTS");
        assertFalse(query.getResultTabs().isVisible());
        choose("WINDOW_SHOW_QUERYRESULTS");
        assertTrue(query.getResultTabs().isVisible());
        choose("WINDOW_NEXT_INNER_TAB");
        assertEquals(QueryAnalyzerTabNames.MESSAGES_TAB, query.getResultTabs().getTitleAt(query.getResultTabs().getSelectedIndex()));
        // After the messages tab the next step wraps round to index 0, so messages is the last
        // inner tab.
        choose("WINDOW_NEXT_INNER_TAB");
        assertEquals(0, query.getResultTabs().getSelectedIndex());
        choose("WINDOW_SHOW_QUERYTOOLBAR");
        assertTrue(query.getQueryToolBar().isVisible());
        // its first button is Execute
        SwingUtilities.invokeAndWait(() -> ((javax.swing.AbstractButton) query.getQueryToolBar().getComponent(0)).doClick());
        // Execute with no connection set only writes "Not connected." to the messages.
        assertEquals("Not connected.\n", query.getMessagesText());
        // The multi-tab toggle is checked only as a change in the frame tab pane's layout policy.
        int policy = frame.getTabManager().getComponent().getTabLayoutPolicy();
        choose("WINDOW_MULTITAB_TOGGLE");
        assertTrue(policy != frame.getTabManager().getComponent().getTabLayoutPolicy());
    }

    @Test
    void autoCompleteItemsSwitchTheirSettings() throws Exception {
        // Both preferences are read with the same defaults the assertions use, and the finally
        // block writes them back so the toggles don't carry over to later tests.
        boolean popup = UserPrefs.getBoolean("completion.autopopup", true), all = UserPrefs.getBoolean("completion.allschemas", false);
        try {
            choose("AUTOCOMPLETE");
            choose("AUTOONALLSCHEMAS");
            assertEquals(!popup, UserPrefs.getBoolean("completion.autopopup", true));
            assertEquals(!all, UserPrefs.getBoolean("completion.allschemas", false));
        } finally {
            UserPrefs.setProperty("completion.autopopup", String.valueOf(popup));
            UserPrefs.setProperty("completion.allschemas", String.valueOf(all));
        }
    }

    @Test
    void commentLineAndStatementPutTheSqlPrefixBeforeTheLinesAndTakeItOff() throws Exception {
        // Caret 12 is on the second line, "select 2", so only that line gets "--" and the second
        // call takes it off.
        type("select 1;\nselect 2", 12);
        choose("MENU_AUTOMATE_COMMENTLINE");
        assertEquals("select 1;\n--select 2", query.getText());
        choose("MENU_AUTOMATE_COMMENTLINE");
        assertEquals("select 1;\nselect 2", query.getText());
        // a commented statement's ';' is commented too: the commented lines at the caret come back
        type("select 1;\nselect a,\n b;\nselect 3", 12);
        choose("MENU_AUTOMATE_COMMENTSTMT");
        assertEquals("select 1;\n--select a,\n-- b;\nselect 3", query.getText());
        choose("MENU_AUTOMATE_COMMENTSTMT");
        assertEquals("select 1;\nselect a,\n b;\nselect 3", query.getText());
        // The selection 0 to 12 touches the first line and the start of the second, so those two
        // lines get "--" and " b;" is left alone.
        SwingUtilities.invokeAndWait(() -> query.getTextArea().select(0, 12));
        choose("MENU_AUTOMATE_COMMENT_DASHDASH");
        assertEquals("--select 1;\n--select a,\n b;\nselect 3", query.getText());
        type("select 1;\nselect 2", 12);
        choose("MENU_AUTOMATE_COMMENT_BLOCK");
        assertEquals("select 1;\n/*select 2*/", query.getText());
        choose("MENU_AUTOMATE_COMMENT_BLOCK");
        assertEquals("select 1;\nselect 2", query.getText());
    }

    @Test
    void formatScriptPutsEachClauseOnItsLine() throws Exception {
        // The quoted 'x  from' keeps its double space and is not split at "from", while repeated
        // spaces elsewhere collapse to one and each clause starts its own line.
        type("select a,  b from t   where a = 'x  from' order   by b;update t set a = 1", 0);
        choose("BEAUTIFYSQLSCRIPT");
        assertEquals("select a, b\nfrom t\nwhere a = 'x  from'\norder by b;\nupdate t\nset a = 1", query.getText());
    }

    @ParameterizedTest
    @ValueSource(strings = {PG, MARIADB})
    void executeCurrentRunsOnlyTheStatementAtTheCaretAndAnEmptyEditorNothing(String url) throws Exception {
        connect(url);
        // "select 1 as first_one;\n" is 23 characters, so caret 30 lies in the second statement;
        // the result shows the column name on one line and its value on the next.
        type("select 1 as first_one;\nselect 2 as second_one;", 30);
        choose("EXECUTECURRENT");
        assertTrue(query.getResultText().startsWith("second_one\n2\n"), query.getResultText());
        assertFalse(query.getResultText().contains("first_one"));
        type("", 0);
        choose("EXECUTE");
        assertEquals("", query.getResultText());
        assertEquals("", query.getText());
    }

    @ParameterizedTest
    @ValueSource(strings = {PG, MARIADB})
    void withAutoCommitOffRollbackDropsAnInsertAndCommitKeepsIt(String url) throws Exception {
        connect(url);
        // The re-executed INSERT succeeds only because ROLLBACK freed primary key 1; count's own
        // session then shows 0 rows before COMMIT and 1 after.
        choose("AUTOCOMMIT");
        assertFalse(connection.getAutoCommit());
        type("INSERT INTO " + TABLE + " VALUES (1, 'a')", 0);
        choose("EXECUTE");
        choose("ROLLBACK");
        assertEquals(0, count(url));
        choose("EXECUTE");
        choose("COMMIT");
        assertEquals(1, count(url));
    }

    @ParameterizedTest
    @ValueSource(strings = {PG, MARIADB})
    void parseReportsTheServersError(String url) throws Exception {
        connect(url);
        type("selec 1", 0);
        choose("PARSE");
        assertTrue(query.getMessagesText().contains("syntax"), query.getMessagesText());
        type("select 1; select 2", 0);
        // The messages must equal the success line exactly, so PARSE replaced the syntax error
        // shown before rather than adding to it.
        choose("PARSE");
        assertEquals("Parsed successfully.\n", query.getMessagesText());
    }

    @ParameterizedTest
    @ValueSource(strings = {PG, MARIADB})
    void describeListsTheColumnsOfTheTableAtTheCaret(String url) throws Exception {
        connect(url);
        // Caret 4 is inside the table name after "x ", so DESCRIBE takes the word at the caret,
        // not the first word.
        type("x " + TABLE, 4);
        choose("DESCRIBE");
        String text = tabText(QueryAnalyzerTabNames.DESCRIBE_TAB);
        // (?s) lets .* run across lines; each row is tab-separated, and the patterns accept both
        // servers' spellings of int and varchar(20).
        assertTrue(text.matches("(?s)Column\tType.*\nid\tint.*\tNOT NULL.*\nname\tvarchar\\(20\\)\tNULL.*"), text);
    }

    @ParameterizedTest
    @ValueSource(strings = {PG, MARIADB})
    void introduceSelectTypesASelectOfTheTablesColumns(String url) throws Exception {
        connect(url);
        // The first line "-- t\n" is 5 characters, so caret 7 sits in the table name; the pattern
        // accepts any quote character around the column names and any letter case.
        type("-- t\n" + TABLE, 7);
        choose("MENU_AUTOMATE_INTROSELECT");
        assertTrue(query.getText().matches("(?is)-- t\nSELECT .id., .name. FROM .*" + TABLE + ".*"), query.getText());
        choose("EXECUTE");
        assertTrue(query.getResultText().startsWith("id\tname\n"), query.getResultText() + query.getMessagesText());
        // the INSERT template's value stubs make a row
        type(TABLE, TABLE.length());
        choose("MENU_AUTOMATE_INTROINSERT");
        choose("EXECUTE");
        // connect leaves auto-commit on, so the INSERT built from the template is already visible
        // to count's separate session.
        assertEquals(1, count(url), query.getText() + query.getMessagesText());
        // Caret TABLE.length() + 5 is the end of the text, just after the table name that follows
        // "a.x, ".
        type("a.x, " + TABLE, TABLE.length() + 5);
        choose("MENU_AUTOMATE_INTROQUALIFIEDCOLUMNS");
        assertTrue(query.getText().matches("a\\.x, " + TABLE + "\\..id., " + TABLE + "\\..name."), query.getText());
        type("(" + TABLE + ")", 1);
        choose("MENU_AUTOMATE_INTROCOLUMNS");
        assertTrue(query.getText().matches("\\(.id., .name.\\)"), query.getText());
        type(TABLE, 0);
        choose("MENU_AUTOMATE_INTROVALUESTUBS");
        // The stubs are 0 for the integer id and '' for the varchar name.
        assertEquals("0, ''", query.getText());
    }

    @ParameterizedTest
    @ValueSource(strings = {PG, MARIADB})
    void executeExplainPlanShowsThePlanTree(String url) throws Exception {
        connect(url);
        type("select * from " + TABLE + " a join " + TABLE + " b on a.name = b.name", 0);
        choose("EXECUTEEXPLAIN");
        JTable plan = (JTable) ((JScrollPane) query.getResultTabs().getSelectedComponent()).getViewport().getView();
        assertTrue(plan instanceof CriticalPathExplainTree);
        // The last plan row is checked: for PostgreSQL its column 0 must name the scan on the
        // table, and for MariaDB its column 2 must contain the alias "b".
        String table = String.valueOf(plan.getModel().getValueAt(plan.getRowCount() - 1, PG.equals(url) ? 0 : 2));
        assertTrue(table.contains(PG.equals(url) ? "Scan on " + TABLE : "b"), table);
    }

    @Test
    void theCriticalPathFollowsTheCostliestChildAndNodesRankByOwnCost() {
        // The levels 0, 1, 1, 2 make Hash Join the root, over Seq Scan on a and over Hash, with
        // Seq Scan on b under Hash.
        TreeTableModel model = new TreeTableModel(ExplainParser.OPERATION, ExplainParser.COST);
        model.addRow(0, "Hash Join", 100.0);
        model.addRow(1, "Seq Scan on a", 30.0);
        model.addRow(1, "Hash", 50.0);
        model.addRow(2, "Seq Scan on b", 45.0);
        CriticalPathRenderer renderer = (CriticalPathRenderer) new CriticalPathExplainTree(new DatabaseDialect(ServerType.POSTGRES), 
                new ExplainParser(new DatabaseDialect(ServerType.POSTGRES)), model, false).getDefaultRenderer(Object.class);
        // From the root the path takes the costlier child, Hash (50 against 30), and then its only
        // child, b, giving rows 0, 2 and 3.
        assertEquals(java.util.Set.of(0, 2, 3), renderer.getCriticalPath());
        // own costs: join 20, a 30, hash 5, b 45
        assertEquals(List.of(3, 2, 0, 1), List.of(renderer.getNodeRank(0), renderer.getNodeRank(1), renderer.getNodeRank(2), renderer.getNodeRank(3)));
        assertEquals(1, renderer.getOperatorRank("Seq Scan"));
    }

    @ParameterizedTest
    @ValueSource(strings = {PG, MARIADB})
    void executeEditWritesAChangedCellBack(String url) throws Exception {
        connect(url);
        try (Statement s = connection.createStatement()) {
            s.execute("INSERT INTO " + TABLE + " VALUES (1, 'a')");
        }
        type("select id, name from " + TABLE, 0);
        choose("EXECUTEEDIT");
        JTable grid = (JTable) ((JScrollPane) query.getResultTabs().getSelectedComponent()).getViewport().getView();
        // Row 0, column 1 is the name cell; the edit is written back through the window, and the
        // check reads it over the shared connection.
        SwingUtilities.invokeAndWait(() -> grid.setValueAt("b", 0, 1));
        assertEquals("1 record(s) updated\n", query.getMessagesText());
        try (Statement s = connection.createStatement(); ResultSet rs = s.executeQuery("SELECT name FROM " + TABLE)) {
            rs.next();
            assertEquals("b", rs.getString(1));
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {PG})
    void disconnectAllClosesAndReconnectAllLogsTheServerInAgain(String url) throws Exception {
        ServerNode server = new ServerNode(new ServerConnection("p11", url, "backend", "backend"), null);
        // The server node is added to the Servers tree on the event thread, so the all-servers
        // commands reach it.
        SwingUtilities.invokeAndWait(() -> frame.getTreePanel(0).getTree().getRootNode().add(server));
        Connection old = server.getConnection();
        query.setConnection(old);
        choose("DISCONNECT_ALL");
        assertTrue(old.isClosed());
        choose("RECONNECT_ALL");
        // isValid(2) checks the new connection with a 2 s timeout; the window and the server node
        // must end up with the same new connection.
        assertTrue(query.getConnection() != old && query.getConnection().isValid(2));
        assertEquals(query.getConnection(), server.getConnection());
        // Closed here because stop only closes the connection field, which stays null in this
        // test.
        query.getConnection().close();
    }

    @Test
    void statementsEndAtSemicolonsOutsideStringsAndComments() throws Exception {
        type("select ';' as a -- x;\n, 2 /* ; */;\n\n  select 3 ;", 0);
        List<int[]> bounds = query.getStatementBounds();
        assertEquals(2, bounds.size());
        assertEquals("select ';' as a -- x;\n, 2 /* ; */", query.getText().substring(bounds.get(0)[0], bounds.get(0)[1]));
        assertEquals("select 3", query.getText().substring(bounds.get(1)[0], bounds.get(1)[1]));
        // just after a statement's ';' is still that statement; after the last, the last
        assertEquals(bounds.get(0)[0], query.getStatementBounds(bounds.get(0)[1] + 1)[0]);
        assertEquals(bounds.get(1)[0], query.getStatementBounds(query.getText().length())[0]);
    }

    @ParameterizedTest
    @ValueSource(strings = {PG, MARIADB})
    void cancelStopsTheRunningStatement(String url) throws Exception {
        connect(url);
        type(PG.equals(url) ? "select pg_sleep(20)" : "select sleep(20)", 0);
        Thread canceller = new Thread(() -> {
            try {
                Thread.sleep(1000);
                // CANCEL comes from a second thread after 1 s, because choose("EXECUTE") holds the
                // test thread until its event-thread task ends.
                choose("CANCEL");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        canceller.start();
        long start = System.nanoTime();
        choose("EXECUTE");
        canceller.join();
        // The 10 s limit is half the 20 s sleep, so a statement that slept to the end would fail
        // it.
        assertTrue(System.nanoTime() - start < 10_000_000_000L);
    }
}
