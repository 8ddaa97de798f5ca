package fuck;

import java.util.ArrayList;

/** The constraints of a table. */
public class TableConstraints extends ArrayList<ColumnRef> {
    public final TableInfo table;

    public TableConstraints(TableInfo table) {
        this.table = table;
    }
}
