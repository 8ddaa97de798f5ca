package com.torsalor.aquacore.open.rdbms.core.schema.script;

import java.util.Objects;

import fuck.DatabaseDialect;

/**
 * String helpers of the catalog loaders. ScriptUtil, TextUtil, TextUtils, SqlStrings and fuck.BlankChecks
 * are other names of this class.
 */
public class StringUtil extends com.common.StringUtil {




    public static String defaultString(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static String defaultIfNull(String value, String defaultValue) {
        return defaultString(value, defaultValue);
    }

    public static String valueOrDefault(String value, String defaultValue) {
        return defaultString(value, defaultValue);
    }

    public static String nullToEmpty(String value) {
        return defaultString(value, "");
    }

    /** Trims; null stays null. */
    public static String trimSafe(String value) {
        return value == null ? null : value.trim();
    }

    public static String trimName(String value) {
        return trimSafe(value);
    }

    public static String trimValue(String value) {
        return trimSafe(value);
    }

    public static String cleanValue(String value) {
        return trimSafe(value);
    }

    public static String cleanName(String value) {
        return trimSafe(value);
    }

    public static String clean(String value) {
        return trimSafe(value);
    }

    public static String normalize(String value) {
        return trimSafe(value);
    }

    public static String trimToEmpty(String value) {
        return value == null ? "" : value.trim();
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean safeEquals(Object a, Object b) {
        return isEqual(a, b);
    }

    public static boolean namesEqual(Object a, Object b) {
        return isEqual(a, b);
    }

    public static boolean textEquals(Object a, Object b) {
        return isEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return isEqual(a, b);
    }

    public static boolean notEqual(Object a, Object b) {
        return !isEqual(a, b);
    }

    public static String wrap(String value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Drops one pair of surrounding single or double quotes. */
    public static String unquote(String value) {
        if (value != null && value.length() >= 2) {
            char first = value.charAt(0);
            if ((first == '\'' || first == '"') && value.charAt(value.length() - 1) == first) {
                return value.substring(1, value.length() - 1);
            }
        }
        return value;
    }

    public static String getLineSeparator() {
        return System.lineSeparator();
    }

    public static String newLine() {
        return getLineSeparator();
    }

    public static String lineSeparator() {
        return getLineSeparator();
    }

    /** Text put between the clauses of a generated statement. */
    public static String getDelimiter() {
        return getLineSeparator();
    }

    /** Indent put before a continued clause of a generated statement. */
    public static String getTerminator() {
        return "\t";
    }


    /** A base type name as the catalog gives it, trimmed. */
    public static String mapTypeName(DatabaseDialect dialect, String typeName) {
        return trimSafe(typeName);
    }
}
