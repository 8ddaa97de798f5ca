package fuck;

/** Names a database. */
public class DatabaseRef {
    public String _database;
}
