/*
 * Builds JDBC objects as dynamic proxies: the connection hands out statements, and statements and
 * metadata hand out result sets, all sharing this recorder's queries, rows and refuse. Any SQL
 * passed to prepareStatement or to an execute method is added to queries, and each new result set
 * walks the same rows from the start. A test therefore sets rows and refuse before the code under
 * test runs and reads queries afterwards. Methods the proxies don't handle return null.
 */
package fuck;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/** A JDBC connection for servers that can't be had here: records each query and answers it with the given rows. */
final class RecordingConnection {
    final List<String> queries = new ArrayList<>();
    /**
     * Each array is one row; a JDBC column number n reads element n - 1.
     */
    final List<Object[]> rows = new ArrayList<>();
    /** Makes every query fail, as a server that refuses it. */
    boolean refuse;

    Connection connection() {
        return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "createStatement":
                case "prepareStatement":
                    // createStatement takes no SQL, so only prepareStatement's string is recorded
                    // here.
                    if (a != null && a.length > 0 && a[0] instanceof String) {
                        queries.add((String) a[0]);
                    }
                    return statement();
                case "isClosed":
                    return false;
                case "getMetaData":
                    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {java.sql.DatabaseMetaData.class},
                        (q, n, b) -> n.getReturnType() == ResultSet.class ? resultSet() : n.getReturnType() == boolean.class ? false : null);
                default:
                    return null;
            }
        });
    }

    private Object statement() {
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {java.sql.PreparedStatement.class}, (p, m, a) -> {
            // The SQL is recorded before refuse is checked, so a refused query still appears in
            // queries; a parameterless execute of a prepared statement records nothing.
            if (m.getName().startsWith("execute") && a != null && a.length > 0 && a[0] instanceof String) {
                queries.add((String) a[0]);
                if (refuse) {
                    throw new java.sql.SQLException("refused");
                }
            }
            if (m.getName().equals("execute")) {
                // true tells the caller that a result set is available from getResultSet.
                return true;
            }
            return m.getName().startsWith("executeQuery") || m.getName().equals("getResultSet") ? resultSet() : null;
        });
    }

    private ResultSet resultSet() {
        // A one-element array holds the cursor so the lambda can advance it; it starts before the
        // first row, so with no rows the first next returns false.
        int[] row = {-1};
        return (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ResultSet.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "next":
                    return ++row[0] < rows.size();
                case "getString":
                    Object v = rows.get(row[0])[(Integer) a[0] - 1];
                    return v == null ? null : v.toString();
                case "getInt":
                    Object n = rows.get(row[0])[(Integer) a[0] - 1];
                    // A non-numeric value, null included, reads as 0.
                    return n instanceof Number ? ((Number) n).intValue() : 0;
                case "getBoolean":
                    return Boolean.TRUE.equals(rows.get(row[0])[(Integer) a[0] - 1]);
                case "wasNull":
                    return false;
                default:
                    return null;
            }
        });
    }
}
