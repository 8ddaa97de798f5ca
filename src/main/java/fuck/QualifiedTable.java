package fuck;

/** A table of a Teradata database. */
public class QualifiedTable extends DatabaseObject {
    public QualifiedTable(String database, String table) {
        super(null, table, "TABLE");
        this.database = database;
    }
}
