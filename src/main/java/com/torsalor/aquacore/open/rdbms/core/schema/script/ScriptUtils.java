package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.DatabaseDialect;

import java.util.Objects;

/**
 * Text helpers of the script builders: line breaks, statement ends, quoting and comparisons. The
 * null-safe checks, defaults and trims are StringUtil's; where a spelling here gives another result
 * (line breaks are always "\n", clean gives null for a blank name), it is written here.
 */
public class ScriptUtils extends StringUtil {

    private static final String NL = "\n";
    private static final String INDENT = "\t";

    public static String lineSeparator() { return NL; }
    public static String getLineSeparator() { return NL; }
    public static String lineBreak() { return NL; }
    /** The line break, or the given one when it is not empty. */
    public static String lineBreak(String lineBreak, boolean twice) {
        String nl = isEmpty(lineBreak) ? NL : lineBreak;
        return twice ? nl + nl : nl;
    }
    public static String indent() { return INDENT; }
    public static String getIndent() { return INDENT; }
    public static String getDoubleTab() { return INDENT + INDENT; }
    /** The indent is fixed, so there is nothing to reset. */
    public static void resetIndent() {
    }

    /** The header of a generated script. */
    public static String scriptPrefix() { return ""; }

    /** The statement terminator followed by a line break; a blank terminator gives the line break alone, a word (GO) its own line. */
    public static String statementEnd(String terminator, boolean blankLine) {
        String t = terminator == null ? "" : terminator;
        // A word such as GO stands on a line of its own.
        if (!t.isEmpty() && Character.isLetter(t.charAt(0))) t = NL + t;
        String end = t.endsWith(NL) ? t : t + NL;
        return blankLine ? end + NL : end;
    }
    public static String statementSeparator(String terminator, boolean blankLine) { return statementEnd(terminator, blankLine); }
    public static String terminator(String terminator, boolean blankLine) { return statementEnd(terminator, blankLine); }
    public static String formatTerminator(String terminator, boolean blankLine) { return statementEnd(terminator, blankLine); }
    public static String formatSeparator(String terminator, boolean blankLine) { return statementEnd(terminator, blankLine); }
    public static String getStatementSeparator() { return statementEnd(";", false); }

    public static void appendSeparator(StringBuilder buffer, String terminator) { buffer.append(statementEnd(terminator, false)); }
    public static void appendStatementEnd(StringBuilder buffer, String terminator) { appendSeparator(buffer, terminator); }
    public static void appendTerminator(StringBuilder buffer, String terminator) { appendSeparator(buffer, terminator); }
    /** Ends the statement already in the buffer, if any, before a new one starts. */
    public static void startStatement(StringBuilder buffer, String terminator) {
        if (buffer.length() > 0) appendSeparator(buffer, terminator);
    }

    public static String valueOr(String text, String fallback) { return isBlank(text) ? fallback : text; }

    /** Compares two texts, optionally ignoring case and surrounding blanks; null equals "". */
    public static boolean isSame(String a, String b, boolean ignoreCase, boolean trim) {
        String x = nullToEmpty(a), y = nullToEmpty(b);
        if (trim) { x = x.trim(); y = y.trim(); }
        return ignoreCase ? x.equalsIgnoreCase(y) : x.equals(y);
    }
    public static boolean isSame(String a, String b) { return Objects.equals(a, b); }
    public static boolean matchesValue(String a, String b, boolean ignoreCase, boolean trim) { return isSame(a, b, ignoreCase, trim); }
    public static boolean isDifferent(String a, String b, boolean ignoreCase, boolean trim) { return !isSame(a, b, ignoreCase, trim); }
    public static boolean isDifferentText(String a, String b, boolean ignoreCase, boolean trim) { return !isSame(a, b, ignoreCase, trim); }
    public static boolean isDifferent(String a, String b) { return !Objects.equals(a, b); }
    public static boolean differs(Object a, Object b, boolean ignoreCase, boolean trim) {
        return isDifferent(a == null ? null : a.toString(), b == null ? null : b.toString(), ignoreCase, trim);
    }
    public static boolean isDifferent(boolean a, boolean b) { return a != b; }
    public static boolean differs(String a, String b) { return isDifferent(a, b, false, true); }
    public static boolean notSame(String a, String b) { return differs(a, b); }
    public static boolean notEqual(String a, String b) { return differs(a, b); }
    /** Unlike StringUtil.sameText, null equals "" and surrounding blanks do not count. */
    public static Boolean sameText(String a, String b) { return isSame(a, b, true, true); }
    /** A second name that is set and differs from the first. */
    public static boolean nameChanged(String name, String otherName) { return isNotBlank(otherName) && differs(name, otherName); }

    /** Blanks and line breaks collapsed to single spaces. */
    public static String normalizeText(String text) { return text == null ? "" : text.trim().replaceAll("\\s+", " "); }

    public static String quote(String name, String startQuote, String endQuote) {
        return nullToEmpty(startQuote) + name + nullToEmpty(endQuote);
    }
    /** The name in the quotes; with escape set, an end quote inside it is doubled. */
    public static String quote(String name, boolean escape, String startQuote, String endQuote) {
        return quote(escape && isNotEmpty(endQuote) ? name.replace(endQuote, endQuote + endQuote) : name, startQuote, endQuote);
    }
    public static String quoted(String name, String startQuote, String endQuote) { return quote(name, startQuote, endQuote); }
    public static String wrapIdentifier(String name, String startQuote, String endQuote) { return quote(name, startQuote, endQuote); }
    public static String qualify(String name, String startQuote, String endQuote) { return quote(name, startQuote, endQuote); }
    /** schema.name quoted, or the name alone for a blank schema. */
    public static String qualify(String schema, String name, String startQuote, String endQuote) {
        return isBlank(schema) ? quote(name, startQuote, endQuote) : quote(schema, startQuote, endQuote) + "." + quote(name, startQuote, endQuote);
    }
    public static String quoteQualified(String schema, String name, String startQuote, String endQuote) {
        return qualify(schema, name, startQuote, endQuote);
    }

    /** A default value as the DDL writes it: trimmed, with the outer parentheses SQL Server adds taken off. */
    public static String formatDefault(DatabaseDialect dialect, String dataType, String value) {
        String v = nullToEmpty(value).trim();
        if (dialect != null && dialect.isMssql()) {
            while (v.length() > 1 && v.startsWith("(") && v.endsWith(")")) v = v.substring(1, v.length() - 1).trim();
        }
        return v;
    }

    public static boolean isCurrentTimestampDefault(DatabaseDialect dialect, String dataType, String value) {
        String v = nullToEmpty(value).trim().toUpperCase();
        return v.startsWith("CURRENT_TIMESTAMP") || v.startsWith("NOW(") || v.equals("LOCALTIMESTAMP");
    }

    /**
     * Splits a statement at the first of the keywords and the name after it: [0] the header from
     * the statement's first word through the keyword, [1] the name, [2] the rest, [3] the comments and
     * blanks before the statement. The keyword is looked for from index {@code from} on, and not before
     * the statement starts. Text without the keyword and a name gives one part, the text.
     */
    public static String[] splitKeyword(int from, String[] keywords, String text) {
        if (text == null) return new String[] {""};
        int start = 0;
        while (start < text.length()) {
            if (Character.isWhitespace(text.charAt(start))) { start++; continue; }
            if (text.startsWith("--", start)) { int e = text.indexOf('\n', start); start = e < 0 ? text.length() : e + 1; continue; }
            if (text.startsWith("/*", start)) { int e = text.indexOf("*/", start); start = e < 0 ? text.length() : e + 2; continue; }
            break;
        }
        String upper = text.toUpperCase();
        for (String keyword : keywords) {
            String k = keyword.toUpperCase();
            int at = upper.indexOf(k, Math.max(start, from));
            while (at >= 0 && !(wordEdge(text, at - 1) && wordEdge(text, at + k.length()))) at = upper.indexOf(k, at + 1);
            if (at < 0) continue;
            int nameStart = at + k.length();
            while (nameStart < text.length() && Character.isWhitespace(text.charAt(nameStart))) nameStart++;
            int nameEnd = nameStart;
            while (nameEnd < text.length()) {
                char c = text.charAt(nameEnd);
                if (c == '"' || c == '`' || c == '[') {
                    int close = text.indexOf(c == '[' ? ']' : c, nameEnd + 1);
                    nameEnd = close < 0 ? text.length() : close + 1;
                } else if (Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '$' || c == '#') {
                    nameEnd++;
                } else {
                    break;
                }
            }
            if (nameEnd == nameStart) continue;
            return new String[] {text.substring(start, nameStart).trim(), text.substring(nameStart, nameEnd), text.substring(nameEnd),
                    text.substring(0, start)};
        }
        return new String[] {text};
    }

    /** A new owner that is set and differs from the old one. */
    public static boolean isOwnerChanged(String oldOwner, String newOwner) { return isNotBlank(newOwner) && differs(oldOwner, newOwner); }
    public static boolean flagDiffers(boolean a, boolean b) { return a != b; }
    public static String quoteName(String name, String startQuote, String endQuote) { return quote(name, startQuote, endQuote); }
    public static boolean sameIgnoreCase(String a, String b) { return isEqualIgnoreCase(a, b); }
    /** A flag against its text form, "TRUE"/"YES"/"Y"/"ON"/"1" being true. */
    public static boolean sameIgnoreCase(boolean flag, String text) {
        String t = nullToEmpty(text).trim();
        boolean value = t.equalsIgnoreCase("TRUE") || t.equalsIgnoreCase("YES") || t.equalsIgnoreCase("Y") || t.equalsIgnoreCase("ON") || t.equals("1");
        return flag == value;
    }
    /** Option values that differ; with ignoreCase, case does not count. */
    public static boolean isDifferentOption(String a, String b, boolean ignoreCase) { return isDifferent(a, b, ignoreCase, true); }
    public static boolean isDifferentValue(int a, int b) { return a != b; }

    private static boolean wordEdge(String text, int index) {
        return index < 0 || index >= text.length() || !(Character.isLetterOrDigit(text.charAt(index)) || text.charAt(index) == '_');
    }

    // spellings of the trigger loaders
    /** Text put between the clauses of a generated statement. */
    public static String getDelimiter() { return NL; }
    public static String getNewLine() { return NL; }


    /** A catalog name as read from a result set: trimmed, or null when blank. */
    public static String clean(String name) {
        return cleanName(name);
    }

    public static String normalizeName(String name) {
        return cleanName(name);
    }

    /** Whether the object names of a schema in a database have display aliases; none are registered. */
    public static boolean hasAlias(String schema, String database) {
        return false;
    }

    /** A catalog name as read from a result set: trimmed, or null when blank. */
    public static String cleanName(String name) {
        return trimToNull(name);
    }

    /** A catalog value as read from a result set: trimmed, or "" when null. */
    public static String cleanValue(String value) {
        return trimToEmpty(value);
    }
}
