/*
 * Shows a list of IndexInfo rows in five columns (schema, name, table, unique, type), each title
 * looked up by message key with an English fallback.
 */
package fuck;

import java.util.ArrayList;

/** Grid of indexes: schema, name, table, unique and type. */
public class IndexesTableModel extends BaseTableModel {
    public IndexesTableModel(ArrayList indexes) {
        addColumn(new ColumnSpec(Messages.get("IndexesTableModel.schema", "Schema"), 120, String.class));
        addColumn(new ColumnSpec(Messages.get("IndexesTableModel.name", "Name"), 200, String.class));
        addColumn(new ColumnSpec(Messages.get("IndexesTableModel.table", "Table"), 200, String.class));
        addColumn(new ColumnSpec(Messages.get("IndexesTableModel.unique", "Unique"), 80, Boolean.class));
        addColumn(new ColumnSpec(Messages.get("IndexesTableModel.type", "Type"), 100, String.class));
        setList(indexes);
    }

    @Override
    public Object getValue(Object row, int column) {
        IndexInfo index = (IndexInfo) row;
        switch (column) {
            case 0: return index._schema;
            case 1: return index.indexName;
            case 2: return index._tableName;
            // Unique is a Boolean column, so the uniqueness code shows as checked only when it
            // equals 1; any other code reads as not unique.
            case 3: return index.uniqueness == 1;
            default: return index._indexType;
        }
    }
}
