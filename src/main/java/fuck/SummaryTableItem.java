package fuck;

/** A DB2 materialized query (summary) table in a Dependencies list. */
public class SummaryTableItem extends DatabaseObject {
    public SummaryTableItem(String schema, String name) {
        super(schema, name, "MATERIALIZED VIEW");
    }
}
