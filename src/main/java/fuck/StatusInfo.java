/*
 * Mutable holder, through public fields, for one status entry's severity, category, message,
 * position, source and hint.
 */
package fuck;

public final class StatusInfo {
    public int severity;
    public String category;
    public String _message;
    public int line;
    public SourceLocation location;
    public int column;
    public String file;
    public String source;
    public String hint;
}
