package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The foreign keys of a table, read through ConstraintLoader. */
public class ForeignKeyLoader {
    /** The table's foreign keys (all, or only the one named), leaving the table's own constraint list as it was. */
    public static ArrayList<ColumnRef> load(DatabaseDialect dialect, Connection connection, TableInfo table, String name, boolean useDba) {
        TableInfo copy = new TableInfo(table._database, table._schema, table._name);
        ConstraintLoader.openWithFiveFlags(dialect, connection, copy, useDba, false, false, false, true);
        ArrayList<ColumnRef> keys = new ArrayList<>();
        for (ColumnRef constraint : copy.constraints) {
            if (constraint._type == ColumnRef.FOREIGN_KEY && (name == null || name.equals(constraint._name)))
                keys.add(constraint);
        }
        return keys;
    }
}
