package fuck;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/** Lists schema objects of one kind from the Oracle dictionary. */
public final class ProcedureQueries extends BaseMetadataLoader {
    private ProcedureQueries() {
    }

    /**
     * Objects of the given OBJECT_TYPE (TRIGGER, TYPE, TYPE BODY ...) from the ALL_ or DBA_OBJECTS
     * view, as SchemaObjects sorted by owner and name. A null schema or name matches every one.
     * Other servers keep no such list and give an empty one.
     */
    public static ArrayList listObjects(DatabaseDialect dialect, Connection connection, String database, String schema, String name, String objectType) {
        ArrayList list = new ArrayList();
        if (!dialect.isOracle()) {
            return list;
        }
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            statement = connection.prepareStatement("SELECT OWNER, OBJECT_NAME FROM " + dialect.getPrefix()
                    + "_OBJECTS WHERE OBJECT_TYPE = ? AND (? IS NULL OR OWNER = ?) AND (? IS NULL OR OBJECT_NAME = ?) ORDER BY OWNER, OBJECT_NAME");
            statement.setString(1, objectType);
            statement.setString(2, schema);
            statement.setString(3, schema);
            statement.setString(4, name);
            statement.setString(5, name);
            resultSet = statement.executeQuery();
            while (resultSet.next()) {
                list.add(new SchemaObjectInfo(database, resultSet.getString(1), resultSet.getString(2)));
            }
        } catch (SQLException e) {
            log.error(e);
        } finally {
            JdbcUtils.close(resultSet);
            JdbcUtils.close(statement);
        }
        return list;
    }

    /** The procedures of a schema (every schema when null) through the driver's metadata. */
    public static ArrayList<ProcedureInfo> listProcedures(DatabaseDialect dialect, Connection connection, String database, String schema) {
        return queryProcedures(dialect, connection, database, schema, "%");
    }

    /** The procedure of the name whose specific name (or name) is the key; the overload number is not read. */
    public static ProcedureInfo findProcedure(DatabaseDialect dialect, Connection connection, String database, String schema, String name,
            String key, int overload) {
        for (ProcedureInfo procedure : queryProcedures(dialect, connection, database, schema, name)) {
            if (key == null || key.equals(procedure.specificName) || key.equals(procedure.routineName)) {
                return procedure;
            }
        }
        return null;
    }

    private static ArrayList<ProcedureInfo> queryProcedures(DatabaseDialect dialect, Connection connection, String database, String schema,
            String pattern) {
        ArrayList<ProcedureInfo> list = new ArrayList<>();
        if (dialect.isPostgreSQL()) {
            // the driver reports PostgreSQL's procedures as returning a result, like its functions
            for (Object[] row : ApiQueries.rows(connection, "SELECT n.nspname, p.proname, p.proname || '_' || p.oid FROM pg_proc p"
                    + " JOIN pg_namespace n ON n.oid = p.pronamespace WHERE p.prokind = 'p'", "p.proname",
                    "n.nspname", schema, "p.proname", "%".equals(pattern) ? null : pattern)) {
                ProcedureInfo procedure = new ProcedureInfo(database, (String) row[0], (String) row[1], null, null, null, null, null);
                procedure.routineName = procedure._name;
                procedure.specificName = (String) row[2];
                list.add(procedure);
            }
            return list;
        }
        try (java.sql.ResultSet rs = connection.getMetaData().getProcedures(dialect.isSchemaSupported() ? null : database, schema, pattern)) {
            while (rs.next()) {
                if (rs.getShort("PROCEDURE_TYPE") != java.sql.DatabaseMetaData.procedureReturnsResult) {
                    ProcedureInfo procedure = new ProcedureInfo(database, rs.getString(2), rs.getString(3), null, null, null, null, null);
                    procedure.routineName = rs.getString(3);
                    procedure.specificName = rs.getString("SPECIFIC_NAME");
                    list.add(procedure);
                }
            }
        } catch (java.sql.SQLException e) {
            AppLogger.getInstance().error("Cannot list the procedures", e);
        }
        return list;
    }
}
