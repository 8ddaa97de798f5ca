/*
 * Holds the pair of quotes put around names in a script; both are fixed once built and read
 * through the two getters.
 */
package fuck;

/**
 * The quotes that names are written between in a script.
 */
public class Quoter {
    private final String openQuote;
    private final String closeQuote;

    /**
     * With no arguments, both ends are a double quote.
     */
    public Quoter() {
        this("\"", "\"");
    }

    public Quoter(String openQuote, String closeQuote) {
        this.openQuote = openQuote;
        this.closeQuote = closeQuote;
    }

    public Quoter(DatabaseDialect dialect) {
        this(dialect.getLeadingColumnQuoteIdentifier(), dialect.getTrailingColumnQuoteIdentifier());
    }

    public final String getOpenQuote() {
        return openQuote;
    }

    public final String getCloseQuote() {
        return closeQuote;
    }
}
