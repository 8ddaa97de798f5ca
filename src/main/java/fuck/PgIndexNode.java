/*
 * Tree node for one PostgreSQL index that lists the index's columns as child nodes. buildQuery
 * joins the pg_attribute, pg_index, pg_class and pg_namespace catalogs on this node's schema,
 * table and index names. It orders the rows by attribute number, and parseRow turns each row into
 * an IndexColumnTreeNode. For expression indexes, pg_get_expr text is split into single
 * expressions and queued in pendingColumns. Each row whose attribute name starts with
 * pg_expression then takes the next queued expression in order. createTableModel looks the same
 * index up among the schema's indexes and shows its columns in a table.
 */
package fuck;

import com.common.ui.tree.QueryTreeNode;
import com.common.ui.tree.TreeItem;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class PgIndexNode extends QueryTreeNode {

    private String indexName;
    private String _tableName;
    private String _schema;
    /**
     * Queue of index expressions still waiting to be matched to expression rows. parseRow fills it
     * when it is empty and the row has expression text, and drains it from the front; nothing else
     * here clears it.
     */
    private ArrayList pendingColumns = new ArrayList();
    /** The program's log, which has logException. */
    private static final AppLogger log = AppLogger.getInstance();

    public PgIndexNode(DatabaseDialect dialect, String schema, String table, String index) {
        super(NodeTypes.INDEX);
        this.indexName = index;
        this._tableName = table;
        this._schema = schema;
    }

    // splits an expression list at commas outside parentheses, brackets and quotes
    static String[] splitExpressions(String text) {
        ArrayList<String> parts = new ArrayList<String>();
        // depth counts open round and square brackets, so only top-level commas split. Inside
        // quotes, brackets and commas are ignored until the matching quote. Example: "lower(a),
        // coalesce(b, c)" gives "lower(a)" and "coalesce(b, c)", because the second comma is seen
        // at depth 1.
        int depth = 0;
        boolean inSingle = false;
        boolean inDouble = false;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inSingle) {
                if (c == '\'') {
                    inSingle = false;
                }
            } else if (inDouble) {
                if (c == '"') {
                    inDouble = false;
                }
            } else if (c == '\'') {
                inSingle = true;
            } else if (c == '"') {
                inDouble = true;
            } else if (c == '(' || c == '[') {
                depth++;
            } else if (c == ')' || c == ']') {
                depth--;
            } else if (c == ',' && depth == 0) {
                parts.add(text.substring(start, i).trim());
                start = i + 1;
            }
        }
        // The last segment is always added, so empty text yields one empty string and a trailing
        // comma yields an empty final element.
        parts.add(text.substring(start).trim());
        return parts.toArray(new String[0]);
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public final String buildQuery() {
        StringBuilder query = new StringBuilder();
        query.append("SELECT us.nspname, inde.relname, tab.relname, at.attname, at.attnum, pg_get_expr(ind.indexprs, ind.indrelid) as colexpr ");
        query.append("FROM pg_catalog.pg_attribute at, pg_catalog.pg_index ind, pg_catalog.pg_class tab, pg_catalog.pg_class inde, pg_catalog.pg_namespace us ");
        query.append("WHERE at.attrelid = ind.indexrelid AND ind.indrelid = tab.oid AND ind.indexrelid = inde.oid AND inde.relnamespace = us.oid ");
        query.append("AND tab.relname = '").append(quoteLiteral(this._tableName)).append("' ");
        query.append("AND us.nspname = '").append(quoteLiteral(this._schema)).append("' ");
        query.append("AND inde.relname = '").append(quoteLiteral(this.indexName)).append("' ");
        // Ordering by attnum delivers columns in index order, which parseRow relies on to pair
        // expression rows with queued expressions in sequence.
        query.append("ORDER BY inde.relname, at.attnum ");
        return query.toString();
    }

    @Override
    public final TreeItem parseRow(ResultSet result) {
        try {
            String indexSchema = result.getString(1);
            String indexName = result.getString(2);
            String indexColumnName = result.getString(4);
            int indexColPosition = result.getInt(5);
            String expressionIndex = "";
            // expressionIndex is assigned inside the condition, so column 6 is read only while the
            // queue is empty.
            if (this.pendingColumns.isEmpty() && (expressionIndex = result.getString(6)) != null
                    && expressionIndex.length() > 0) {
                String[] expressions = splitExpressions(expressionIndex);
                for (int i = 0; i < expressions.length; ++i) {
                    this.pendingColumns.add(expressions[i]);
                }
            }
            // Example: an index on (a, lower(b)) with colexpr "lower(b)". The first row queues
            // ["lower(b)"] and keeps the plain name "a". The row whose name starts with
            // pg_expression then takes "lower(b)".
            if (indexColumnName.startsWith("pg_expression") && !this.pendingColumns.isEmpty()) {
                indexColumnName = (String) this.pendingColumns.remove(0);
            }
            if (indexColumnName == null) {
                return null;
            }
            // Every column is labelled ascending; the sort direction is not read from the catalog.
            String indexDescription = indexColumnName + " (ASC)";
            return new IndexColumnTreeNode(this._schema, this._tableName, indexColumnName, indexDescription, false);
        } catch (Exception e) {
            this.log.logException(e);
            return null;
        }
    }

    @Override
    public final TableModel createTableModel() {
        // Linear scan without break, so if several entries share the name the last one wins. If
        // none matches, ColumnTableModel receives null.
        ArrayList allIndexes = IndexLoader.listDefaultIndexes(getDialect(), this.getConnection(), this.getDatabase(), this._schema);
        IndexInfo found = null;
        for (int i = 0; i < allIndexes.size(); i++) {
            IndexInfo info = (IndexInfo) allIndexes.get(i);
            if (!info.indexName.equals(this.indexName)) {
                continue;
            }
            found = info;
        }
        return new ColumnTableModel(found == null ? null : found._columns);
    }
}
