package fuck;

/**
 * Outcome of a diagnostic test: success, or a failure with summary, HTML message and the key of
 * the product it was run for.
 */
public final class DiagnosticResult {
    public static final DiagnosticResult SUCCESS = new DiagnosticResult(true, null, null, null);

    private final boolean success;
    private final String summary;
    private final String message;
    private final String key;

    public DiagnosticResult(boolean success, String summary, String message, String key) {
        this.success = success;
        this.summary = summary;
        this.message = message;
        this.key = key;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getSummary() {
        return summary;
    }

    public String getMessage() {
        return message;
    }

    public String getKey() {
        return key;
    }
}
