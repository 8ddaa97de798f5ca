/*
 * Holds the localized titles of the query analyzer's editor and result tabs, each fetched from
 * Messages by a DataStudioMsg key together with an English default.
 */
package com.torsalor.datastudio.queryanalyzer;

import fuck.Messages;

/**
 * All fields are static finals set during class initialization, so each lookup runs once and the
 * values never change afterwards.
 */
public final class QueryAnalyzerTabNames {

    /**
     * Every constant follows this pattern: the first argument is the message key and the second is
     * the English default paired with it, here "Editor".
     */
    public static final String EDITOR_TAB = Messages.get("DataStudioMsg.QANALYZER_EDITOR", "Editor");
    public static final String DESCRIBE_TAB = Messages.get("DataStudioMsg.QANALYZER_TAB_DESCRIBE", "Describe");
    public static final String TEXT_TAB = Messages.get("DataStudioMsg.QANALYZER_TAB_TEXT", "Text");
    public static final String TEXT_HISTORY_TAB = Messages.get("DataStudioMsg.QANALYZER_TAB_TEXT_HISTORY", "Text History");
    public static final String GRID_TAB = Messages.get("DataStudioMsg.QANALYZER_TAB_GRID", "Grid");
    public static final String PIVOT_GRID_TAB = Messages.get("DataStudioMsg.QANALYZER_TAB_PIVOT_TABLE", "Pivot Grid");
    public static final String EXECUTION_PLAN_TAB = Messages.get("DataStudioMsg.QANALYZER_TAB_EXECUTIONPLAN", "Execution Plan");
    public static final String CLIENT_STATS_TAB = Messages.get("DataStudioMsg.QANALYZER_TAB_CLIENT_STATS", "Client Statistics");
    public static final String SCRIPT_DETAILS_TAB = Messages.get("DataStudioMsg.QANALYZER_TAB_SCRIPTS", "Script Details");
    public static final String PARSER_RESULTS_TAB = Messages.get("DataStudioMsg.QANALYZER_TAB_PARSER_RESULTS", "Parser Results");
    public static final String MESSAGES_TAB = Messages.get("DataStudioMsg.QANALYZER_TAB_MESSAGES", "Messages");
    public static final String TABLE_EDITOR_TAB = Messages.get("DataStudioMsg.QANALYZER_TAB_TABLEEDITOR", "Table Editor");
    public static final String COMPILE_MESSAGES_TAB = Messages.get("DataStudioMsg.QANALYZER_TAB_COMPILE_MESSAGES", "Compilation Messages");
    public static final String FORM_TAB = Messages.get("DataStudioMsg.QANALYZER_TAB_FORM", "Form");
    public static final String TREE_TAB = Messages.get("DataStudioMsg.QANALYZER_TAB_TREE", "Tree");
    /**
     * Unlike the other entries, this one holds the label "Selected Text" rather than a tab title.
     */
    public static final String SELECTED_TEXT = Messages.get("DataStudioMsg.QANALYZER_SELECTED_TEXT", "Selected Text");
}
