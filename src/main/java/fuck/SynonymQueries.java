/*
 * Reads synonyms from the system catalogs. DB2 aliases come from syscat.tables joined to itself to
 * label each base object's kind, while querySynonyms picks one query per dialect (Oracle's
 * synonyms view, SQL Server's sys.synonyms or the DB2 alias list) and turns every row into a
 * SynonymInfo with target type 0. loadSynonyms appends all of a schema's synonyms to a
 * DatabaseInfo, and findSynonym passes a name so that only the first match is returned.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** DB2 aliases. */
public final class SynonymQueries {
    private SynonymQueries() {
    }

    /** The kind of object a syscat type code stands for. */
    public static String toTypeName(String code) {
        // A null code, as when the LEFT JOIN finds no base object, gives an empty label; a code
        // not in the list is returned as it is.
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
        // The LEFT JOIN keeps aliases whose base object isn't in the catalog, with a null type.
        // Rows are limited to the given schema and ordered by alias name.
        for (Object[] row : CatalogRows.query(conn, "SELECT t.TABNAME, t.BASE_TABSCHEMA, t.BASE_TABNAME, o.TYPE FROM syscat.tables t"
                + " LEFT JOIN syscat.tables o ON t.BASE_TABSCHEMA = o.TABSCHEMA AND t.BASE_TABNAME = o.TABNAME"
                + " WHERE t.TYPE = 'A' AND t.TABSCHEMA = ? ORDER BY t.TABNAME", schema)) {
            // The code is trimmed before the lookup, so a padded "T " still maps to the Table
            // label.
            row[3] = toTypeName(row[3] == null ? null : row[3].toString().trim());
            rows.add(row);
        }
        return new DatabaseInfo(rows);
    }

    // the scripting API's synonyms
    /** Adds the schema's synonyms (Oracle, SQL Server, DB2 aliases) to the info's objects and gives it back. */
    public static DatabaseInfo loadSynonyms(DatabaseInfo info, DatabaseDialect dialect, Connection conn, String database, String schema,
            boolean sorted, boolean withSystem) {
        info.getObjects().addAll(querySynonyms(dialect, conn, database, schema, null));
        return info;
    }

    public static SynonymInfo findSynonym(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        return ApiQueries.first(querySynonyms(dialect, conn, database, schema, name));
    }

    private static ArrayList<SynonymInfo> querySynonyms(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        java.util.List<Object[]> rows = new ArrayList<>();
        // Any other dialect leaves rows empty, so the result is an empty list.
        if (dialect.isOracle()) {
            // The five columns follow the order of SynonymInfo's constructor: owner, synonym,
            // link, target owner, target name. DB_LINK therefore ends up as targetDatabase.
            rows = ApiQueries.rows(conn, "SELECT OWNER, SYNONYM_NAME, DB_LINK, TABLE_OWNER, TABLE_NAME FROM " + dialect.getPrefix()
                    + "_SYNONYMS WHERE 1 = 1", "SYNONYM_NAME", "OWNER", schema, "SYNONYM_NAME", name);
        } else if (dialect.isMssql()) {
            // SQL Server gives no link or target schema here, so two NULLs keep the five columns
            // and base_object_name becomes the target name.
            rows = ApiQueries.rows(conn, "SELECT SCHEMA_NAME(schema_id), name, NULL, NULL, base_object_name FROM "
                    + ApiQueries.sys(database, "synonyms") + " WHERE 1 = 1", "name", "SCHEMA_NAME(schema_id)", schema, "name", name);
        } else if (dialect.isDB2()) {
            // DB2 reuses the alias list and filters by name here. An alias row (A1, S2, T1, Table)
            // becomes (schema, A1, null, S2, T1), and the kind label is dropped.
            for (Object alias : loadAliases(null, dialect, conn, database, schema, true, false).getItems()) {
                Object[] row = (Object[]) alias;
                if (name == null || name.equals(ApiQueries.text(row[0]))) {
                    rows.add(new Object[] {schema, row[0], null, row[1], row[2]});
                }
            }
        }
        ArrayList<SynonymInfo> synonyms = new ArrayList<>();
        for (Object[] row : rows) {
            // Each cell goes through ApiQueries.text, and the target type is 0 for every dialect.
            synonyms.add(new SynonymInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1]), ApiQueries.text(row[2]),
                    ApiQueries.text(row[3]), ApiQueries.text(row[4]), 0));
        }
        return synonyms;
    }
}
