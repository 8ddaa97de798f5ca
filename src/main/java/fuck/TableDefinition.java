package fuck;

import java.util.ArrayList;
import java.util.List;

/**
 * A copy of a table's columns that a data-keeping rebuild adjusts to its target kind before the
 * INSERT ... SELECT is written; the loaded table stays as it was.
 */
public class TableDefinition extends TableInfo {
    /** The columns paired with the other table's, in the same order. */
    public List<ColumnInfo> mappedColumns = new ArrayList<>();

    public TableDefinition(TableInfo table) {
        super(table._database, table._schema, table._name);
        for (ColumnInfo column : table.getColumns()) {
            columnList.add(column.copy());
        }
        indexes.addAll(table.indexes);
        remarks = table.remarks;
    }

    public TableDefinition copy() {
        return new TableDefinition(this);
    }

    public void clearIndexes() {
        indexes.clear();
    }

    public void removeIdentity() {
        for (ColumnInfo column : columnList) {
            column.identity = false;
        }
    }

    public void removeDefaults() {
        for (ColumnInfo column : columnList) {
            column.defaultValue = "";
        }
    }

    public void removeCollations() {
        for (ColumnInfo column : columnList) {
            column.collation = null;
        }
    }

    public void removeComments() {
        remarks = null;
        for (ColumnInfo column : columnList) {
            column.comment = null;
        }
    }

    /**
     * Writes the defaults as the kind writes them.
     */
    public void applyDialect(DatabaseDialect dialect) {
        for (ColumnInfo column : columnList) {
            if (column.defaultValue != null && !column.defaultValue.trim().isEmpty()) {
                column.defaultValue = com.torsalor.aquacore.open.rdbms.core.schema.script.DefaultFormatter.format(dialect, column.getTypeName(dialect), column.defaultValue);
            }
        }
    }

    /**
     * Trims the column names, as the catalog of some kinds pads them.
     */
    public void normalizeNames() {
        for (ColumnInfo column : columnList) {
            column._name = column._name == null ? null : column._name.trim();
        }
    }
}
