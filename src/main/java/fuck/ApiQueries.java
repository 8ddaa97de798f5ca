package fuck;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/** The catalog queries of the scripting API's object listings. */
final class ApiQueries {
    private ApiQueries() {
    }

    /**
     * The rows of the query; each (column, value) pair of filters whose value is not null adds
     * "AND column = ?" with the value as its parameter, before the ORDER BY.
     */
    static List<Object[]> rows(Connection conn, String select, String orderBy, Object... filters) {
        StringBuilder sql = new StringBuilder(select);
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < filters.length; i += 2) {
            if (filters[i + 1] != null) {
                sql.append(" AND ").append(filters[i]).append(" = ?");
                values.add(filters[i + 1]);
            }
        }
        return CatalogRows.query(conn, sql.append(" ORDER BY ").append(orderBy).toString(), values.toArray());
    }

    /** A SQL Server catalog view of the database: [database].sys.view. */
    static String sys(String database, String view) {
        return (database == null ? "" : "[" + database.replace("]", "]]") + "].") + "sys." + view;
    }

    static String text(Object value) {
        return value == null ? null : value.toString().trim();
    }

    static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** The (owner, name) rows of the Oracle dictionary view ALL_ (or DBA_) view; other servers have none. */
    static List<Object[]> oracle(DatabaseDialect dialect, Connection conn, String view, String ownerColumn, String nameColumn,
            String schema, String name) {
        if (!dialect.isOracle()) {
            return new ArrayList<>();
        }
        return rows(conn, "SELECT " + ownerColumn + ", " + nameColumn + " FROM " + dialect.getPrefix() + "_" + view + " WHERE 1 = 1",
                nameColumn, ownerColumn, schema, nameColumn, name);
    }

    /**
     * The role memberships of a SQL Server database, role r and member m: the names of the shown
     * side where the filtered side has the name.
     */
    static List<Object[]> roleMembers(Connection conn, String database, String shown, String filtered, String name) {
        return rows(conn, "SELECT " + shown + ".name FROM " + sys(database, "database_role_members") + " rm JOIN "
                + sys(database, "database_principals") + " r ON r.principal_id = rm.role_principal_id JOIN "
                + sys(database, "database_principals") + " m ON m.principal_id = rm.member_principal_id WHERE 1 = 1",
                shown + ".name", filtered + ".name", name);
    }
}
