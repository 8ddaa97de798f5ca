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
