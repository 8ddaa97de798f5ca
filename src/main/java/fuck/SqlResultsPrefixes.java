package fuck;

/**
 * The markers that start a statement or an error block in a query's results text, after a ">" at
 * the start of a line.
 */
public final class SqlResultsPrefixes {
    public static final String STATEMENT_PREFIX = "[SQL]";
    public static final String STATEMENT_PREFIX_ALT = "[Executed]";
    public static final String ERROR_PREFIX = "[Error]";
}
