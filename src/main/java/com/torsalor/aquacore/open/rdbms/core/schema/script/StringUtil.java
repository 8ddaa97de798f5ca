/*
 * Null-safe string helpers on top of com.common.StringUtil: trims, defaults, equality checks,
 * quote stripping, conditional appends, line and tab text, and a PostgreSQL catalog type mapping.
 * Most methods are further names that forward to a small core (trim, defaultIfNull, the two
 * isEqual overloads, isEqualIgnoreCase, matches, clean), so changing a core method changes every
 * name built on it. The methods are static and keep no state. Line breaks here come from the
 * platform, while ScriptUtils declares its own that give a fixed "\n".
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import java.util.Objects;

import fuck.DatabaseDialect;

/**
 * The string helpers of com.common.StringUtil with the null-safe trims, defaults and comparisons
 * the metadata loaders use. StringHelper, TextUtil, TextUtils, ScriptStrings and ScriptStringUtils
 * are other names for it.
 */
public class StringUtil extends com.common.StringUtil {

    public static String trim(String s) {
        return s == null ? null : s.trim();
    }

    /**
     * Blank text, as the inherited isBlank judges it, becomes null; other text is trimmed, so "  a
     * " gives "a".
     */
    public static String trimToNull(String s) {
        return isBlank(s) ? null : s.trim();
    }

    /**
     * Unlike trim, null becomes "" rather than null; trimToEmpty forwards here.
     */
    public static String clean(String s) {
        return s == null ? "" : s.trim();
    }

    public static String normalize(String s) {
        return trim(s);
    }

    public static String cleanIdentifier(String s) {
        return trim(s);
    }

    public static String trimName(String s) {
        return trim(s);
    }

    public static String trimType(String s) {
        return trim(s);
    }

    public static String rtrim(String s) {
        if (s == null)
            return null;
        // Only trailing whitespace goes, so "  ab \n" becomes "  ab" and all-blank text becomes
        // "".
        int end = s.length();
        while (end > 0 && Character.isWhitespace(s.charAt(end - 1)))
            end--;
        return s.substring(0, end);
    }

    public static String rightTrim(String s) {
        return rtrim(s);
    }

    /**
     * Only null is replaced; "" and blank text come back as they are.
     */
    public static String defaultIfNull(String s, String def) {
        return s == null ? def : s;
    }

    public static String nvl(String s, String def) {
        return defaultIfNull(s, def);
    }

    public static String valueOrDefault(String s, String def) {
        return defaultIfNull(s, def);
    }

    public static String defaultString(String s, String def) {
        return defaultIfNull(s, def);
    }

    public static String defaultString(String s) {
        return defaultIfNull(s, "");
    }

    public static boolean getBooleanValueFromString(String s) {
        if (s == null)
            return false;
        // Case and surrounding blanks do not count; Y, YES, T, TRUE and 1 are true, and any other
        // text, ON included, is false.
        String v = s.trim().toUpperCase();
        return v.equals("Y") || v.equals("YES") || v.equals("T") || v.equals("TRUE") || v.equals("1");
    }

    public static Boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean areEqual(Object a, Object b) {
        // With Object arguments this resolves to isEqual(Object, Object), that is Objects.equals,
        // not the String overload.
        return isEqual(a, b);
    }

    public static boolean differs(String a, String b) {
        // Two String arguments pick the String overload of isEqual, whose Boolean is unboxed here.
        return !isEqual(a, b);
    }

    public static boolean isEqualIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return isEqualIgnoreCase(a, b);
    }

    public static Boolean sameText(String a, String b) {
        return Boolean.valueOf(isEqualIgnoreCase(a, b));
    }

    public static boolean matches(String a, String b, boolean ignoreCase, boolean trimmed) {
        // Nulls are checked before any trim, so one null never matches, even against a blank
        // string.
        if (a == null || b == null)
            return a == b;
        if (trimmed) {
            a = a.trim();
            b = b.trim();
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static boolean equalsWithOptions(String a, String b, boolean ignoreCase, boolean trimmed) {
        return matches(a, b, ignoreCase, trimmed);
    }

    public static boolean contains(String s, String part) {
        return s != null && part != null && s.contains(part);
    }

    public static String unquote(String s) {
        // One pair of double quotes is stripped, and only when both ends have one; a lone quote
        // character stays as it is.
        if (s != null && s.length() > 1 && s.startsWith("\"") && s.endsWith("\""))
            return s.substring(1, s.length() - 1);
        return s;
    }

    public static void appendIfNotEmpty(StringBuilder sb, String text) {
        // The text goes in only after existing content, so on an empty builder nothing is added.
        if (sb.length() > 0)
            sb.append(text);
    }

    public static void appendIfEmpty(StringBuilder sb, String text) {
        if (sb.length() == 0)
            sb.append(text);
    }

    public static String lineSeparator() {
        // This is platform dependent; calls made inside this class reach this method, not the
        // ScriptUtils one that gives "\n".
        return System.lineSeparator();
    }

    public static String newLine() {
        return lineSeparator();
    }

    public static String getNewLine() {
        return lineSeparator();
    }

    public static String tab() {
        return "\t";
    }

    public static String getTab() {
        return tab();
    }

    /** Turns a PostgreSQL catalog type name (int4, bool, ...) into its SQL name. */
    public static String toTypeName(DatabaseDialect dialect, String type) {
        // Names are mapped only for a PostgreSQL dialect; a null type or dialect returns the input
        // unchanged.
        if (type == null || dialect == null || !dialect.isPostgres())
            return type;
        // Matching ignores case, so INT4 and int4 both give integer; unlisted names such as
        // varchar come back in their original case.
        switch (type.toLowerCase()) {
            case "int2": return "smallint";
            case "int4": return "integer";
            case "int8": return "bigint";
            case "float4": return "real";
            case "float8": return "double precision";
            case "bool": return "boolean";
            case "bpchar": return "char";
            case "timestamptz": return "timestamp with time zone";
            case "timetz": return "time with time zone";
            default: return type;
        }
    }

    // spellings of the dependency, role, type and trigger loaders
    public static String nullToEmpty(String value) {
        // Only null becomes ""; other values, blank ones included, come back untrimmed.
        return defaultString(value, "");
    }

    /** Trims; null stays null. */
    public static String trimSafe(String value) {
        return trim(value);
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

    public static String trimToEmpty(String value) {
        return clean(value);
    }

    public static boolean isEqual(Object a, Object b) {
        // Where both arguments are typed String, the String overload is chosen instead, with the
        // same result.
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

    public static String getLineSeparator() {
        return lineSeparator();
    }

    /** Text put between the clauses of a generated statement. */
    public static String getDelimiter() {
        // Clauses are split by the platform line break from getLineSeparator.
        return getLineSeparator();
    }

    /** Indent put before a continued clause of a generated statement. */
    public static String getTerminator() {
        return tab();
    }

    /** A base type name as the catalog gives it, trimmed. */
    public static String mapTypeName(DatabaseDialect dialect, String typeName) {
        // Unlike toTypeName, no dialect mapping is applied here, and null stays null.
        return trimSafe(typeName);
    }
}
