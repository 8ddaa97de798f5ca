package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** DB2 aliases. */
public final class SynonymQueries {
    private SynonymQueries() {
    }

    /** The kind of object a syscat type code stands for. */
    public static String toTypeName(String code) {
        if (code == null) {
            return "";
        }
        switch (code) {
            case "T": return Messages.get("SynonymQueries.table", "Table");
            case "V": return Messages.get("SynonymQueries.view", "View");
            case "A": return Messages.get("SynonymQueries.alias", "Alias");
            case "S": return Messages.get("SynonymQueries.sequence", "Sequence");
            case "M": return Messages.get("SynonymQueries.module", "Module");
            case "N": return Messages.get("SynonymQueries.nickname", "Nickname");
            default: return code;
        }
    }

    /** Rows of (alias, base schema, base object, base type) of a schema's table aliases. */
    public static DatabaseInfo loadAliases(String filter, DatabaseDialect dialect, Connection conn, String database, String schema,
            boolean sorted, boolean withSystem) {
        ArrayList rows = new ArrayList();
        for (Object[] row : CatalogRows.query(conn, "SELECT t.TABNAME, t.BASE_TABSCHEMA, t.BASE_TABNAME, o.TYPE FROM syscat.tables t"
                + " LEFT JOIN syscat.tables o ON t.BASE_TABSCHEMA = o.TABSCHEMA AND t.BASE_TABNAME = o.TABNAME"
                + " WHERE t.TYPE = 'A' AND t.TABSCHEMA = ? ORDER BY t.TABNAME", schema)) {
            row[3] = toTypeName(row[3] == null ? null : row[3].toString().trim());
            rows.add(row);
        }
        return new DatabaseInfo(rows);
    }
}
