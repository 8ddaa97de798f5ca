package fuck;

/** A fixed-length character value as a string literal. */
public final class CharLiteral {
    private final String value;
    private final boolean needsEscape;

    public CharLiteral(String value, boolean needsEscape) {
        this.value = value;
        this.needsEscape = needsEscape;
    }

    /** Whether the type name is one of the fixed-length character types. */
    public static boolean isCharType(DatabaseDialect dialect, String typeName) {
        return typeName != null && typeName.trim().toLowerCase().matches("char|character|nchar|bpchar");
    }

    public String toSql() {
        return "'" + SqlValueFormatter.escapeString(value, needsEscape) + "'";
    }
}
