package com.torsalor.datastudio.queryanalyzer;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.torsalor.idea.editor.sqlresults.SqlResultsFileType;

import fuck.ColumnInfo;
import fuck.ConnectionContext;
import fuck.CriticalPathExplainTree;
import fuck.DatabaseDialect;
import fuck.DocumentKeys;
import fuck.EditorConfigurator;
import fuck.ExplainParser;
import fuck.Messages;
import fuck.ObjectDefinition;
import fuck.ObjectDefinitions;
import fuck.QueryEditor;
import fuck.QueryObject;
import fuck.SqlResultsPrefixes;
import fuck.UserPrefs;

import java.awt.BorderLayout;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * A query window: the SQL editor above, the result tabs below. Executing runs the selected text,
 * or the whole text, on the window's connection.
 */
public class QueryAnalyzerSettings extends QueryEditor implements QueryObject {
    private final String name;
    private Connection connection;
    private final JTextArea textResults = new JTextArea();
    private final Editor messagesEditor = EditorFactory.getInstance().createEditor(EditorFactory.getInstance().createDocument(""), null,
            SqlResultsFileType.messageResultsFileType, true);
    private final JTextArea messages = (JTextArea) messagesEditor.getContentComponent();
    private final JTabbedPane resultTabs = new JTabbedPane(JTabbedPane.BOTTOM);
    /** The Pivot Grid tab, a pivot of the last result set; added with the first one. */
    private final PivotTablePane pivotPane = new PivotTablePane();
    /** The Chart tab, a 3D chart of the last result set; added with the first one; none when Charts Enabled is off as the window opens. */
    private final ChartSettingsPane chartPane = UserPrefs.getBoolean("chart.enabled", true) ? new ChartSettingsPane() : null;
    private final JSplitPane split;
    /** The statement being run, for Cancel. */
    private volatile Statement running;
    private final JToolBar toolBar = new JToolBar();
    /** The statement whose rows the Table Editor tab shows, open while they can be edited. */
    private Statement editing;

    public QueryAnalyzerSettings(String name, Connection connection) {
        this.name = name;
        this.connection = connection;
        textResults.setEditable(false);
        messages.setEditable(false);
        resultTabs.addTab(QueryAnalyzerTabNames.TEXT_TAB, new JScrollPane(textResults));
        messagesEditor.getDocument().putUserData(DocumentKeys.MIME_TYPE, "text/message-results-sql");
        EditorConfigurator.applyEditorSettings(messagesEditor, SqlResultsFileType.messageResultsFileType, "text/message-results-sql");
        resultTabs.addTab(QueryAnalyzerTabNames.MESSAGES_TAB, messagesEditor.getComponent());
        remove(getEditorPane());
        split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, getEditorPane(), resultTabs);
        split.setResizeWeight(0.6);
        add(split, BorderLayout.CENTER);
        toolBar.setFloatable(false);
        toolBar.setVisible(false);
        add(toolBar, BorderLayout.NORTH);
        useDialectOf(connection);
    }

    public final String getQueryName() {
        return name;
    }

    public final Connection getConnection() {
        return connection;
    }

    public final void setConnection(Connection connection) {
        this.connection = connection;
        useDialectOf(connection);
    }

    /**
     * Shows the editor part again when it was hidden.
     */
    public final void showEditorWindow() {
        getEditorPane().setVisible(true);
        split.resetToPreferredSizes();
        getTextArea().requestFocusInWindow();
    }

    /**
     * Types the head of an ALTER statement of the target's object at the caret, to be completed.
     */
    public final void scriptAlter(ConnectionContext target) {
        String kind = target.objectType == null ? "" : target.objectType + " ";
        String schema = target.schema == null || target.schema.isEmpty() ? "" : target.schema + ".";
        insertScript("ALTER " + kind + schema + target.objectName + " ");
    }

    /**
     * Loads the query file of that name into the editor and, when asked, runs it.
     */
    public final void openQuery(String queryName, boolean execute, boolean append, boolean focus) {
        try {
            String text = new String(Files.readAllBytes(new File(queryName).toPath()), StandardCharsets.UTF_8);
            if (append) {
                insertScript(text);
            } else {
                setText(text);
            }
        } catch (IOException e) {
            messages.setText(e.getMessage() + "\n");
            selectResultTab(QueryAnalyzerTabNames.MESSAGES_TAB, false);
            return;
        }
        if (focus) {
            getTextArea().requestFocusInWindow();
        }
        if (execute) {
            execute();
        }
    }

    /**
     * Runs the query again.
     */
    public final void retry() {
        execute();
    }

    public final void insertScript(String script) {
        getTextArea().replaceSelection(script);
    }

    public final void selectResultTab(String title, boolean focus) {
        int index = resultTabs.indexOfTab(title);
        if (index >= 0) {
            resultTabs.setSelectedIndex(index);
            if (focus) {
                resultTabs.getComponentAt(index).requestFocusInWindow();
            }
        }
    }

    /**
     * Runs the selected text, or all text, and writes the rows to the Text tab and the statement
     * with its update counts, or its error, to the Messages tab as results blocks (coloured by the
     * results highlighter).
     */
    public void execute() {
        String sql = getTextArea().getSelectedText();
        if (sql == null || sql.trim().isEmpty()) {
            sql = getText();
        }
        execute(sql);
    }

    /**
     * Runs the given SQL as execute() runs the editor's.
     */
    public void execute(String sql) {
        if (running != null) {
            // one statement at a time: the events handled while it runs may ask for another
            return;
        }
        textResults.setText("");
        messages.setText("");
        if (connection == null) {
            messages.setText("Not connected.\n");
            selectResultTab(QueryAnalyzerTabNames.MESSAGES_TAB, false);
            return;
        }
        // The statement and its counts are one block of the results text, ended by a blank line.
        messages.append(">" + SqlResultsPrefixes.STATEMENT_PREFIX + " " + sql.trim() + "\n");
        try (Statement statement = connection.createStatement()) {
            running = statement;
            boolean isResultSet = runWhileResponsive(statement, sql);
            while (true) {
                if (isResultSet) {
                    try (ResultSet rs = statement.getResultSet()) {
                        writeRows(rs);
                    }
                } else {
                    int count = statement.getUpdateCount();
                    if (count < 0) {
                        break;
                    }
                    messages.append(count + " record(s) affected\n");
                }
                isResultSet = statement.getMoreResults();
            }
            messages.append("\n");
            selectResultTab(textResults.getText().isEmpty() ? QueryAnalyzerTabNames.MESSAGES_TAB : QueryAnalyzerTabNames.TEXT_TAB, false);
        } catch (SQLException e) {
            messages.append("\n>" + SqlResultsPrefixes.ERROR_PREFIX + " " + e.getMessage() + "\n\n");
            selectResultTab(QueryAnalyzerTabNames.MESSAGES_TAB, false);
        } finally {
            running = null;
        }
    }

    /**
     * Runs the SQL on a thread of its own while the event thread goes on handling events, so that
     * Cancel can be chosen meanwhile; off the event thread it runs it directly.
     */
    private static boolean runWhileResponsive(Statement statement, String sql) throws SQLException {
        if (!SwingUtilities.isEventDispatchThread()) {
            return statement.execute(sql);
        }
        SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        Object[] outcome = new Object[1];
        Thread worker = new Thread(() -> {
            try {
                outcome[0] = statement.execute(sql);
            } catch (SQLException | RuntimeException e) {
                outcome[0] = e;
            } finally {
                // queued on the event thread, so the loop is entered before it is left
                SwingUtilities.invokeLater(loop::exit);
            }
        }, "query");
        worker.start();
        loop.enter();
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (outcome[0] instanceof SQLException) throw (SQLException) outcome[0];
        if (outcome[0] instanceof RuntimeException) throw (RuntimeException) outcome[0];
        return (Boolean) outcome[0];
    }

    private void writeRows(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= md.getColumnCount(); i++) {
            text.append(i > 1 ? "\t" : "").append(md.getColumnLabel(i));
        }
        text.append('\n');
        int rows = 0;
        javax.swing.table.DefaultTableModel values = new javax.swing.table.DefaultTableModel(0, md.getColumnCount());
        while (rs.next()) {
            Object[] row = new Object[md.getColumnCount()];
            for (int i = 1; i <= md.getColumnCount(); i++) {
                text.append(i > 1 ? "\t" : "").append(rs.getString(i));
                row[i - 1] = rs.getObject(i);
            }
            values.addRow(row);
            text.append('\n');
            rows++;
        }
        textResults.append(text.append('\n').toString());
        java.util.Vector<String> names = new java.util.Vector<>();
        for (int i = 1; i <= md.getColumnCount(); i++) {
            names.add(md.getColumnLabel(i));
        }
        values.setColumnIdentifiers(names);
        pivotPane.setResult(values);
        if (resultTabs.indexOfTab(QueryAnalyzerTabNames.PIVOT_GRID_TAB) < 0) {
            resultTabs.addTab(QueryAnalyzerTabNames.PIVOT_GRID_TAB, pivotPane);
        }
        if (chartPane != null) {
            chartPane.setResult(values);
            if (resultTabs.indexOfTab(ChartSettingsPane.CHART_TAB) < 0) {
                resultTabs.addTab(ChartSettingsPane.CHART_TAB, chartPane);
            }
        }
        messages.append(rows + " record(s) selected\n");
    }

    /** Runs only the statement at the caret. */
    public final void executeCurrent() {
        execute(getCurrentStatement());
    }

    /**
     * Has the server parse the selected text, or each statement, without running it, and reports
     * the first error or that all parsed.
     */
    public final void parse() {
        messages.setText("");
        String selected = getTextArea().getSelectedText();
        List<String> statements = new ArrayList<>();
        if (selected != null && !selected.trim().isEmpty()) {
            statements.add(selected);
        } else {
            for (int[] bounds : getStatementBounds()) statements.add(getText().substring(bounds[0], bounds[1]));
        }
        try {
            for (String sql : statements) {
                try (PreparedStatement statement = connection.prepareStatement(sql)) {
                    statement.getMetaData();
                }
            }
            messages.setText(Messages.get("QueryAnalyzer.ParseOk", "Parsed successfully.") + "\n");
        } catch (SQLException | NullPointerException e) {
            messages.setText((connection == null ? "Not connected." : e.getMessage()) + "\n");
        }
        selectResultTab(QueryAnalyzerTabNames.MESSAGES_TAB, false);
    }

    /** The kind of server of the window's connection. */
    public final DatabaseDialect getDialect() throws SQLException {
        return DatabaseDialect.forConnection(connection);
    }

    /**
     * The table of that name (schema.name, or name in the connection's schema) read by the table
     * loader, or null when the window has no connection or the table is not found.
     */
    public final ObjectDefinition loadTable(String name) {
        try {
            return readTable(name);
        } catch (SQLException e) {
            return null;
        }
    }

    /** As loadTable, but a server error is thrown rather than read as a missing table. */
    private ObjectDefinition readTable(String name) throws SQLException {
        if (connection != null && name.indexOf('.') < 0 && connection.getSchema() != null) {
            name = connection.getSchema() + "." + name;
        }
        return connection == null ? null : ObjectDefinitions.load(getDialect(), connection, name);
    }

    /** Lists the columns of the table of that name in the Describe tab. */
    public final void describe(String name) {
        ObjectDefinition table;
        try {
            table = readTable(name);
        } catch (SQLException e) {
            showText(QueryAnalyzerTabNames.DESCRIBE_TAB, e.getMessage() + "\n");
            return;
        }
        StringBuilder text = new StringBuilder();
        if (table == null) {
            text.append(Messages.get("QueryAnalyzer.NoTable", "Table not found: ")).append(name).append('\n');
        } else {
            text.append("Column\tType\tNullable\tDefault\n");
            for (ColumnInfo column : table.columnList) {
                text.append(column._name).append('\t').append(column.dataType)
                        .append(column.sizeText == null || column.sizeText.isEmpty() ? "" : "(" + column.sizeText + ")").append('\t')
                        .append(column.nullable ? "NULL" : "NOT NULL").append('\t')
                        .append(column.defaultValue == null ? "" : column.defaultValue).append('\n');
            }
        }
        showText(QueryAnalyzerTabNames.DESCRIBE_TAB, text.toString());
    }

    /** Shows the text in the result tab of that title, adding the tab when it is missing. */
    private void showText(String title, String text) {
        int index = resultTabs.indexOfTab(title);
        if (index < 0) {
            JTextArea area = new JTextArea();
            area.setEditable(false);
            resultTabs.addTab(title, new JScrollPane(area));
            index = resultTabs.getTabCount() - 1;
        }
        ((JTextArea) ((JScrollPane) resultTabs.getComponentAt(index)).getViewport().getView()).setText(text);
        resultTabs.setSelectedIndex(index);
    }

    /**
     * Has the server explain the statement and shows its plan as a tree, with the critical path,
     * nodes and operators in colour, in the Execution Plan tab.
     */
    public final void explain(String sql) {
        messages.setText("");
        try (Statement statement = connection.createStatement(); ResultSet rs = statement.executeQuery("EXPLAIN " + sql)) {
            DatabaseDialect dialect = getDialect();
            ExplainParser parser = new ExplainParser(dialect);
            CriticalPathExplainTree tree = new CriticalPathExplainTree(dialect, parser, parser.parse(rs), false);
            int index = resultTabs.indexOfTab(QueryAnalyzerTabNames.EXECUTION_PLAN_TAB);
            if (index >= 0) resultTabs.removeTabAt(index);
            resultTabs.addTab(QueryAnalyzerTabNames.EXECUTION_PLAN_TAB, new JScrollPane(tree));
            resultTabs.setSelectedIndex(resultTabs.getTabCount() - 1);
        } catch (SQLException | NullPointerException e) {
            messages.setText((connection == null ? "Not connected." : e.getMessage()) + "\n");
            selectResultTab(QueryAnalyzerTabNames.MESSAGES_TAB, false);
        }
    }

    /** Asks the server to stop the statement being run. */
    public final void cancel() {
        Statement statement = running;
        try {
            if (statement != null) statement.cancel();
        } catch (SQLException e) {
            messages.append(e.getMessage() + "\n");
        }
    }

    /**
     * Runs COMMIT, ROLLBACK or switches auto commit on the connection ("AUTOCOMMIT"), and says so
     * in the Messages tab.
     */
    public final void transaction(String command) {
        messages.setText("");
        try {
            if ("COMMIT".equals(command)) {
                connection.commit();
                messages.setText(Messages.get("QueryAnalyzer.Committed", "Committed.") + "\n");
            } else if ("ROLLBACK".equals(command)) {
                connection.rollback();
                messages.setText(Messages.get("QueryAnalyzer.RolledBack", "Rolled back.") + "\n");
            } else {
                connection.setAutoCommit(!connection.getAutoCommit());
                messages.setText(Messages.get("QueryAnalyzer.AutoCommit", "Auto commit: ") + (connection.getAutoCommit() ? "on" : "off") + "\n");
            }
        } catch (SQLException | NullPointerException e) {
            messages.setText((connection == null ? "Not connected." : e.getMessage()) + "\n");
        }
        selectResultTab(QueryAnalyzerTabNames.MESSAGES_TAB, false);
    }

    /**
     * Runs the query with an updatable result and shows its rows in the Table Editor tab; a
     * changed cell is written back to its row, when the server lets the result be updated.
     */
    public final void executeEdit() {
        String sql = getTextArea().getSelectedText();
        if (sql == null || sql.trim().isEmpty()) {
            sql = getCurrentStatement();
        }
        messages.setText("");
        try {
            if (editing != null) editing.close();
            Statement statement = editing = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            final ResultSet rs = statement.executeQuery(sql);
            final ResultSetMetaData md = rs.getMetaData();
            final boolean updatable = rs.getConcurrency() == ResultSet.CONCUR_UPDATABLE;
            Vector<String> names = new Vector<>();
            for (int i = 1; i <= md.getColumnCount(); i++) names.add(md.getColumnLabel(i));
            Vector<Vector<Object>> rows = new Vector<>();
            while (rs.next()) {
                Vector<Object> row = new Vector<>();
                for (int i = 1; i <= md.getColumnCount(); i++) row.add(rs.getObject(i));
                rows.add(row);
            }
            DefaultTableModel model = new DefaultTableModel(rows, names) {
                @Override
                public boolean isCellEditable(int row, int column) {
                    return updatable;
                }

                @Override
                public Class<?> getColumnClass(int column) {
                    try {
                        return Class.forName(md.getColumnClassName(column + 1));
                    } catch (Exception e) {
                        return Object.class;
                    }
                }

                @Override
                public void setValueAt(Object value, int row, int column) {
                    try {
                        rs.absolute(row + 1);
                        rs.updateObject(column + 1, value);
                        rs.updateRow();
                        super.setValueAt(value, row, column);
                        messages.setText("1 record(s) updated\n");
                    } catch (SQLException e) {
                        messages.setText(e.getMessage() + "\n");
                        selectResultTab(QueryAnalyzerTabNames.MESSAGES_TAB, false);
                    }
                }
            };
            int index = resultTabs.indexOfTab(QueryAnalyzerTabNames.TABLE_EDITOR_TAB);
            if (index >= 0) resultTabs.removeTabAt(index);
            resultTabs.addTab(QueryAnalyzerTabNames.TABLE_EDITOR_TAB, new JScrollPane(new JTable(model)));
            resultTabs.setSelectedIndex(resultTabs.getTabCount() - 1);
            messages.setText(rows.size() + " record(s) selected" + (updatable ? "" : ", read-only") + "\n");
        } catch (SQLException | NullPointerException e) {
            messages.setText((connection == null ? "Not connected." : e.getMessage()) + "\n");
            selectResultTab(QueryAnalyzerTabNames.MESSAGES_TAB, false);
        }
    }

    /** The query toolbar above the editor: hidden and empty until Show/Hide Query Toolbar fills it. */
    public final JToolBar getQueryToolBar() {
        return toolBar;
    }

    /** Shows or hides the result tabs. */
    public final void toggleResults() {
        resultTabs.setVisible(!resultTabs.isVisible());
        split.resetToPreferredSizes();
    }

    /** Shows the next result tab, after the last the first. */
    public final void nextResultTab() {
        resultTabs.setSelectedIndex((resultTabs.getSelectedIndex() + 1) % resultTabs.getTabCount());
    }

    public final JTabbedPane getResultTabs() {
        return resultTabs;
    }

    public final String getResultText() {
        return textResults.getText();
    }

    public final String getMessagesText() {
        return messages.getText();
    }

    /** Repaints the open windows after the query analyzer settings changed. */
    public static void refresh() {
        for (Window window : Window.getWindows()) {
            if (window.isDisplayable()) window.repaint();
        }
    }
}
