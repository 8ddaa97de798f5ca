package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class PostgresRole {
    public String _name;
}
