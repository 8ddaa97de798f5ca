package fuck;

/**
 * Help pages of the oracle8i connection.
 */
public enum LegacyOracleHelp {
    CONNECTION("oracle8i-connection");

    private final String page;

    LegacyOracleHelp(String page) {
        this.page = page;
    }

    @Override
    public String toString() {
        return page;
    }
}
