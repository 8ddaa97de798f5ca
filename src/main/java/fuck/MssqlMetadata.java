package fuck;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** SQL Server catalog lookups shared by the loaders. */
public final class MssqlMetadata extends BaseMetadataLoader {
    private MssqlMetadata() {
    }

    /**
     * The object a synonym stands for, from sys.synonyms: its base object name [db].[schema].[name]
     * is split into target database, schema and name. Null when there is no such synonym.
     */
    public static SynonymInfo resolveSynonym(DatabaseDialect dialect, Connection connection, String database, String schema, String name) {
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            dialect.setCatalog(connection, database);
            statement = connection.prepareStatement("SELECT base_object_name FROM sys.synonyms WHERE schema_name(schema_id) = ? AND name = ?");
            statement.setString(1, schema);
            statement.setString(2, name);
            resultSet = statement.executeQuery();
            if (resultSet.next()) {
                String[] parts = splitName(resultSet.getString(1));
                return new SynonymInfo(database, schema, name, parts[0], parts[1], parts[2], -1);
            }
        } catch (SQLException e) {
            log.error(e);
        } finally {
            JdbcUtils.close(resultSet);
            JdbcUtils.close(statement);
        }
        return null;
    }

    /** Splits a name of up to three bracketed or plain parts (a fourth, leading server part is dropped); missing leading parts are null. */
    static String[] splitName(String qualified) {
        String[] result = new String[3];
        java.util.ArrayList<String> parts = new java.util.ArrayList<>();
        StringBuilder part = new StringBuilder();
        boolean bracket = false;
        for (char c : qualified.toCharArray()) {
            if (c == '[') {
                bracket = true;
            } else if (c == ']') {
                bracket = false;
            } else if (c == '.' && !bracket) {
                parts.add(part.toString());
                part.setLength(0);
            } else {
                part.append(c);
            }
        }
        parts.add(part.toString());
        int offset = 3 - parts.size();
        for (int i = Math.max(0, -offset); i < parts.size(); i++) {
            result[offset + i] = parts.get(i);
        }
        return result;
    }
}
