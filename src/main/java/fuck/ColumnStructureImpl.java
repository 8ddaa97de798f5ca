package fuck;

import com.torsalor.openapi.data.AQColumnStructure;

/** The column structure of a table: its columns in order, with their names and data types. */
public final class ColumnStructureImpl implements AQColumnStructure {
    private final TableInfo tableInfo;

    public ColumnStructureImpl(TableInfo tableInfo) {
        this.tableInfo = tableInfo;
    }

    @Override
    public int getColumnCount() {
        return tableInfo.getColumnCount();
    }

    @Override
    public String getColumnName(int index) {
        return tableInfo.getColumns().get(index)._name;
    }

    @Override
    public String getColumnDataType(int index) {
        return tableInfo.getColumns().get(index).dataType;
    }
}
