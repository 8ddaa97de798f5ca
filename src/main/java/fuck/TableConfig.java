package fuck;

import java.util.List;

/** A table's column settings: name, type, nullability and default of each column. */
public class TableConfig {
    private final TableInfo table;

    public TableConfig(TableInfo table) {
        this.table = table;
    }

    public List<ColumnInfo> getColumns() {
        return table == null ? java.util.Collections.emptyList() : table.getColumns();
    }
}
