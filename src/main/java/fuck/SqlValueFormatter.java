package fuck;

import java.sql.Time;
import java.sql.Timestamp;

import org.bson.types.Code;
import org.bson.types.MaxKey;
import org.bson.types.ObjectId;

/** Writes values as SQL literals of a dialect; the MongoDB forms are those of the mongo shell. */
public final class SqlValueFormatter {
    private SqlValueFormatter() {
    }

    /** Doubles single quotes, and backslashes too where the server reads them as escapes. */
    public static String escapeString(String value, boolean needsEscape) {
        String text = needsEscape ? value.replace("\\", "\\\\") : value;
        return text.replace("'", "''");
    }

    private static String quoted(String value, boolean needsEscape) {
        return "'" + escapeString(value, needsEscape) + "'";
    }

    public static String formatDate(DatabaseDialect dialect, java.sql.Date value) {
        return dialect.isOracle() ? "DATE '" + value + "'" : "'" + value + "'";
    }

    public static String formatTime(DatabaseDialect dialect, Time value) {
        return "'" + value + "'";
    }

    public static String formatTimestamp(DatabaseDialect dialect, Timestamp value) {
        if (dialect.isMongoDB()) return "ISODate('" + value.toInstant() + "')";
        return dialect.isOracle() ? "TIMESTAMP '" + value + "'" : "'" + value + "'";
    }

    /** A date with a time of day: Oracle's DATE holds one to the second. */
    public static String formatTimestampValue(DatabaseDialect dialect, Timestamp value) {
        if (dialect.isOracle()) {
            String text = value.toString();
            return "TO_DATE('" + text.substring(0, text.indexOf('.')) + "', 'YYYY-MM-DD HH24:MI:SS')";
        }
        return formatTimestamp(dialect, value);
    }

    /** A number's literal, or NULL for none. */
    public static String formatLiteral(DatabaseDialect dialect, String value) {
        return value == null ? "NULL" : value;
    }

    public static String formatUrl(DatabaseDialect dialect, String url) {
        return quoted(url, false);
    }

    public static String formatText(DatabaseDialect dialect, String value, boolean needsEscape) {
        return quoted(value, needsEscape);
    }

    /** Fixed-length national text: N'...' on SQL Server and Sybase. */
    public static String formatChars(DatabaseDialect dialect, String value, boolean needsEscape) {
        return (dialect.isMssql() || dialect.isSybaseASE() ? "N" : "") + quoted(value, needsEscape);
    }

    /** A number stays as it is, anything else is written as a string. */
    public static String formatObject(DatabaseDialect dialect, Object value) {
        return value instanceof Number ? value.toString() : quoted(value.toString(), false);
    }

    public static String formatObjectText(DatabaseDialect dialect, Object value, boolean needsEscape) {
        return quoted(value.toString(), needsEscape);
    }

    /** The hex digits of the text's characters; a text already in hex stays as it is. */
    public static String toHex(String value) {
        if (value.matches("([0-9a-fA-F]{2})*")) return value;
        StringBuilder hex = new StringBuilder();
        for (byte b : value.getBytes(java.nio.charset.StandardCharsets.UTF_8)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    public static String formatBoolean(DatabaseDialect dialect, boolean value) {
        return String.valueOf(value);
    }

    public static String formatObjectId(DatabaseDialect dialect, ObjectId id) {
        return "ObjectId('" + id.toHexString() + "')";
    }

    public static String formatKey(DatabaseDialect dialect, Object key) {
        return key instanceof MaxKey ? "MaxKey()" : "MinKey()";
    }

    public static String formatCode(DatabaseDialect dialect, Code code, boolean needsEscape) {
        return "Code(" + quoted(code.getCode(), needsEscape) + ")";
    }

    public static String formatBinary(DatabaseDialect dialect, String base64) {
        return "BinData(0, '" + base64 + "')";
    }

    public static String formatUuid(DatabaseDialect dialect, String uuid) {
        return "UUID('" + uuid + "')";
    }

    public static String formatMd5(DatabaseDialect dialect, String md5) {
        return "MD5('" + md5 + "')";
    }

    public static String formatDecimal128(DatabaseDialect dialect, String value) {
        return "NumberDecimal('" + value + "')";
    }
}
