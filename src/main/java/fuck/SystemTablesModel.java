package fuck;

import java.util.ArrayList;

/** Grid of the system tables: schema and name. */
public class SystemTablesModel extends TablesTableModel {
    public SystemTablesModel(ArrayList tables) {
        super(tables);
    }
}
