/*
 * Lists database products, each with a display name and a diagnostic key. The TNS and plain
 * variant of an Oracle version share one key, so ORACLE and ORACLE_TNS both report "oracle".
 */
package fuck;

/**
 * Database products whose driver libraries can be diagnosed.
 */
public enum DatabaseProduct {
    ORACLE_8I("Oracle 8i", "oracle8i"),
    ORACLE_8I_TNS("Oracle 8i (TNS)", "oracle8i"),
    ORACLE("Oracle", "oracle"),
    ORACLE_TNS("Oracle (TNS)", "oracle"),
    POSTGRESQL("PostgreSQL", "postgresql");

    private final String displayName;
    private final String diagnosticKey;

    DatabaseProduct(String displayName, String diagnosticKey) {
        this.displayName = displayName;
        this.diagnosticKey = diagnosticKey;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDiagnosticKey() {
        return diagnosticKey;
    }
}
