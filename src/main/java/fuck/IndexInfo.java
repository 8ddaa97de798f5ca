package fuck;

import java.util.ArrayList;

/** An index of a table as the metadata loaders read it. */
public class IndexInfo {

    public String indexName;
    public String indexKind;
    /** 1 for a unique index. */
    public int uniqueness;
    public ArrayList<IndexColumn> _columns = new ArrayList<>();
    public ArrayList<PartitionModel> indexPartitions = new ArrayList<>();

    public IndexInfo() {
    }

    public IndexInfo(String indexName) {
        this.indexName = indexName;
    }

    /** Where an index of the schema tree lives. */
    public String database;
    public String _schema;
    public String _tableName;
    public String ownerDatabase;
    public int objectCode;

    public IndexInfo(String database, String schema, String indexName, boolean unique, int kind, int objectCode) {
        this.database = database;
        this._schema = schema;
        this.indexName = indexName;
        this.uniqueness = unique ? 1 : 0;
        this.objectCode = objectCode;
    }

    private static String q(String name, String startQuote, String endQuote) {
        return (startQuote == null ? "" : startQuote) + name + (endQuote == null ? "" : endQuote);
    }

    public String getQuotedIndexName(DatabaseDialect dialect, boolean escape, String startQuote, String endQuote) {
        String name = indexName;
        if (escape && endQuote != null && !endQuote.isEmpty()) name = name.replace(endQuote, endQuote + endQuote);
        return q(name, startQuote, endQuote);
    }

    public String qualifiedIndexName(DatabaseDialect dialect, boolean escape, String startQuote, String endQuote) {
        return getQuotedIndexName(dialect, escape, startQuote, endQuote);
    }
}
