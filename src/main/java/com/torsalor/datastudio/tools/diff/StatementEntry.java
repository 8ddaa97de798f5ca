package com.torsalor.datastudio.tools.diff;

import fuck.DatabaseDialect;
import fuck.DatabaseServer;
import fuck.Messages;

import org.apache.commons.lang3.StringUtils;

/** Class that encapsulates single SQL statement being executed */
public final class StatementEntry {

    /** Server that will execute statement. */
    private DatabaseServer server;
    /** Connection settings. */
    private DatabaseDialect connectionSettings;
    /** Index of result set. */
    private int resultSetIndex;
    /** Statement text. */
    private String statement;
    /** Group the statement belongs to. */
    private String group;
    /** Prefix for statement. */
    private String prefix;

    /**
     * Creates and initializes a StatementEntry instance.
     *
     * @param server Server that will execute statement.
     * @param resultSetIndex Index of result set. 
     * @param statement Statement text.
     * @param group Group the statement belongs to.
     * @param connectionSettings Connection settings.
     * @param prefix Prefix for statement.
     */
    public StatementEntry(DatabaseServer server, int resultSetIndex, String statement, String group, DatabaseDialect connectionSettings, String prefix) {
        this.server = server;
        this.resultSetIndex = resultSetIndex;
        this.statement = statement;
        this.group = group;
        this.connectionSettings = connectionSettings;
        this.prefix = prefix;
    }

    @Override
    public final String toString() {
        return getName();
    }


    public final DatabaseServer getServer() {
        return server;
    }

    public final DatabaseDialect getConnectionSettings() {
        return connectionSettings;
    }

    /**
     * Builds a display label and adds a space after every newline. A null statement fails here.
     */
    public final String getName() {
        StringBuilder stmtdesc = new StringBuilder();
        for (int i = 0; i < statement.length(); i++) {
            char ch = statement.charAt(i);
            stmtdesc.append(ch);
            if (ch == '\n') {
                stmtdesc.append(" ");
            }
        }
        // The 80-character limit counts the added spaces. For example, a 100-character statement
        // gives its first 80 characters plus "...", which is 83 characters.
        String nme = (stmtdesc.length() > 80 ? (stmtdesc.substring(0, 80) + "...") : stmtdesc.toString());
        // An index of 0 adds no result set suffix.
        if (resultSetIndex != 0) {
            nme += " - " + Messages.get("ResultsDiffStmt.resultset", "Result Set") + " " + resultSetIndex;
        }
        // The group is prefixed after truncation, so a grouped label can exceed 83 characters.
        if (StringUtils.isNotEmpty(group)) {
            nme = "[" + group + "] " + nme;
        }
        return nme;
    }

    public final String getPrefixedName() {
        // A null prefix is written as the text "null" by string concatenation.
        return prefix + " " + getName();
    }

}
