package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.DatabaseDialect;

/** Extra statements held as text with an object (SQL Server extended properties and the like), each ended by a terminator. */
public class PropertyScript {

    /** The held statements, one a line, each followed by a line break when asked. */
    public static String propertyStatements(DatabaseDialect dialect, String properties, Boolean leadingBreak, Boolean trailingBreak) {
        if (ScriptUtils.isBlank(properties)) return "";
        StringBuilder b = new StringBuilder();
        for (String line : properties.split("\\r?\\n")) {
            if (line.trim().isEmpty()) continue;
            if (Boolean.TRUE.equals(leadingBreak)) b.append(ScriptUtils.lineSeparator());
            b.append(line.trim());
            if (Boolean.TRUE.equals(trailingBreak)) b.append(ScriptUtils.lineSeparator());
        }
        return b.toString();
    }

    public static String buildProperties(DatabaseDialect dialect, String properties, boolean leadingBreak, boolean trailingBreak) {
        return propertyStatements(dialect, properties, leadingBreak, trailingBreak);
    }
}
