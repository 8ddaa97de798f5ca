package com.torsalor.aquacore.open.rdbms.core.schema.script;

/** Helpers for building script text. */
public class ScriptTextUtil {
    /** Appends the separator unless the builder is still empty. */
    public static void appendSeparator(StringBuilder builder, String separator) {
        if (builder.length() > 0) {
            builder.append(separator);
        }
    }
}
