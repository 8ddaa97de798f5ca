package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.IndexKeyBuilder;
import com.torsalor.aquacore.open.rdbms.core.schema.script.KeyScript;
import com.torsalor.datastudio.tools.diff.SchemaSyncRow;

/**
 * The statements that make the target's index (dst) into the source's (src): CREATE for an index
 * only in the source, DROP for one only in the target, both for a changed one. Names are written
 * in the schema the row deploys to.
 */
public final class IndexScriptBuilder {
    private IndexScriptBuilder() {
    }

    public static String build(DatabaseDialect dialect, IndexInfo dst, IndexInfo src, SyncData data) {
        StringBuilder script = new StringBuilder();
        if (dst != null) {
            ColumnRef key = new ColumnRef(dst.indexName, ColumnRef.INDEX, null);
            script.append(KeyScript.dropIndex(dialect, key, tableOf(dst, data), data.getOpenQuote(), data.getCloseQuote(), true));
        }
        if (src != null) {
            if (script.length() > 0) {
                SchemaSyncRow row = data.getRow();
                script.append(row.getLineSeparator()).append(row.getStatementSeparator()).append(row.getLineSeparator());
            }
            script.append(IndexKeyBuilder.buildIndexSql(dialect, src, tableOf(src, data), null, null, data.getOpenQuote(), data.getCloseQuote(), true, false));
        }
        return script.length() == 0 ? null : script.toString();
    }

    private static TableInfo tableOf(IndexInfo index, SyncData data) {
        return new TableInfo(data.getChangeLabel(), index._tableName);
    }
}
