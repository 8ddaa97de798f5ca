package fuck;

import java.util.ArrayList;

/** The keys of a table. */
public class TableKeys extends ArrayList<ColumnRef> {
    public final TableInfo table;

    public TableKeys(TableInfo table) {
        this.table = table;
    }
}
