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

    public String _database;
    public String _schema;
    public String tableSchema;
    public String _tableName;
    public String indexType;
    public int type;
    public int kind;

    /** An index found as a dependency: its database, schema and name, unique flag, type and kind codes. */
    public IndexInfo(String database, String schema, String name, boolean unique, int type, int kind) {
        this(name);
        this._database = database;
        this._schema = schema;
        this.uniqueness = unique ? 1 : 0;
        this.type = type;
        this.kind = kind;
    }

    public IndexInfo() {
    }

    public IndexInfo(String indexName) {
        this.indexName = indexName;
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
