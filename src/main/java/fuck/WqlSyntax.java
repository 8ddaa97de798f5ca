/*
 * Gives every caller a copy of one fixed list of WQL keywords.
 */
package fuck;

/**
 * Windows Management Instrumentation Query Language (WQL) keywords.
 */
public class WqlSyntax {
    private static final String[] KEYWORDS = {"AND", "ASSOCIATORS", "BY", "FALSE", "FROM", "GROUP", "HAVING", "IS",
        "ISA", "KEYSONLY", "LIKE", "NOT", "NULL", "OF", "OR", "REFERENCES", "SELECT", "TRUE", "WHERE", "WITHIN"};

    public String[] getKeywords() {
        // A copy, so a caller can't change the shared array.
        return KEYWORDS.clone();
    }
}
