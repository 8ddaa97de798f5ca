package com.torsalor.datastudio.queryanalyzer;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.torsalor.idea.editor.sqlresults.SqlResultsFileType;

import fuck.ConnectionContext;
import fuck.DocumentKeys;
import fuck.EditorConfigurator;
import fuck.QueryEditor;
import fuck.QueryObject;
import fuck.SqlResultsPrefixes;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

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
    private final JSplitPane split;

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
            boolean isResultSet = statement.execute(sql);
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
        }
    }

    private void writeRows(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= md.getColumnCount(); i++) {
            text.append(i > 1 ? "\t" : "").append(md.getColumnLabel(i));
        }
        text.append('\n');
        int rows = 0;
        while (rs.next()) {
            for (int i = 1; i <= md.getColumnCount(); i++) {
                text.append(i > 1 ? "\t" : "").append(rs.getString(i));
            }
            text.append('\n');
            rows++;
        }
        textResults.append(text.append('\n').toString());
        messages.append(rows + " record(s) selected\n");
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
