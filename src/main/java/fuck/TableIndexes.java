package fuck;

import java.util.ArrayList;

/** The indexes of a table. */
public class TableIndexes extends ArrayList<IndexInfo> {
    public final TableInfo table;

    public TableIndexes(TableInfo table) {
        this.table = table;
    }
}
