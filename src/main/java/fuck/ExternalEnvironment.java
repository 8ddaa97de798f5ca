package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class ExternalEnvironment {
    public Object _location;
    public String _name;
    public Object commandLineOptions;
    public Object user;
    /** SYSEXTERNENV.scope: C for a connection, D for the database. */
    public String scope;
    /** SYSEXTERNENV.support_result_sets: Y or N. */
    public String supportResultSets;
}
