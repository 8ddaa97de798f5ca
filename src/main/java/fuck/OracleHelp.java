package fuck;

/**
 * Help pages of the oracle connection.
 */
public enum OracleHelp {
    CONNECTION("oracle-connection");

    private final String page;

    OracleHelp(String page) {
        this.page = page;
    }

    @Override
    public String toString() {
        return page;
    }
}
