package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.DatabaseDialect;

/**
 * The script helpers under the name some callers use, with the script delimiters of a server.
 */
public class ScriptUtil extends StringUtil {

    /**
     * The delimiters scripts for the server are written with: the statement terminator, the line
     * separator, and the opening and closing identifier quotes.
     */
    public static String[] getDelimiters(DatabaseDialect dialect) {
        String terminator = dialect.isMssql() || dialect.isSybaseASE() ? "" : ";";
        return new String[] { terminator, "\n", dialect.getLeadingColumnQuoteIdentifier(), dialect.getTrailingColumnQuoteIdentifier() };
    }

    /**
     * The name in the server's identifier quotes, qualified by its schema when there is one.
     */
    public static String qualify(DatabaseDialect dialect, String schema, String name) {
        String[] d = getDelimiters(dialect);
        String quoted = d[2] + name + d[3];
        return schema == null || schema.isEmpty() ? quoted : d[2] + schema + d[3] + "." + quoted;
    }
}
