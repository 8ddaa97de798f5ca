package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.DatabaseDialect;

import java.util.Locale;

/**
 * A column default as a script writes it: a text default of a character type is quoted; numbers,
 * quoted literals, expressions (a function call, or text in parentheses such as PostgreSQL's
 * "(now())::text") and NULL stay as they are.
 */
public final class DefaultFormatter {
    private DefaultFormatter() {
    }

    public static String format(DatabaseDialect dialect, String typeName, String value) {
        String text = value.trim();
        String type = typeName == null ? "" : typeName.toLowerCase(Locale.ROOT);
        boolean characterType = type.contains("char") || type.contains("text") || type.contains("clob");
        if (!characterType || text.startsWith("'") || text.startsWith("(") || text.matches("[A-Za-z_][A-Za-z0-9_.]*\\(.*\\)")
                || text.equalsIgnoreCase("NULL")) {
            return text;
        }
        return "'" + text.replace("'", "''") + "'";
    }
}
