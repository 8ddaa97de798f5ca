package fuck;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/** Loads a table's definition (columns, keys, indexes, comments) from the driver's metadata. */
public class ObjectDefinitions {
    private static final Logger log = Logger.getLogger(ObjectDefinitions.class);

    /**
     * @param objectName the table as schema.name, or the name alone
     * @return the definition, or null when the table is not found or cannot be read
     */
    public static ObjectDefinition load(DatabaseDialect platform, Connection connection, String objectName) {
        if (connection == null || objectName == null) {
            return null;
        }
        int dot = objectName.lastIndexOf('.');
        String schema = dot < 0 ? null : objectName.substring(0, dot);
        String name = dot < 0 ? objectName : objectName.substring(dot + 1);
        try {
            DatabaseMetaData md = connection.getMetaData();
            String catalog = connection.getCatalog();
            ObjectDefinition table = null;
            try (ResultSet rs = md.getTables(catalog, schema, name, null)) {
                if (rs.next()) {
                    table = new ObjectDefinition(schema, rs.getString("TABLE_NAME"));
                    table.remarks = rs.getString("REMARKS");
                }
            }
            if (table == null) {
                return null;
            }
            try (ResultSet rs = md.getColumns(catalog, schema, table._name, null)) {
                while (rs.next()) {
                    ColumnInfo column = new ColumnInfo(rs.getString("COLUMN_NAME"), rs.getString("TYPE_NAME"), null,
                            rs.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls);
                    if (hasSize(rs.getString("TYPE_NAME"))) {
                        int size = rs.getInt("COLUMN_SIZE");
                        int digits = rs.getInt("DECIMAL_DIGITS");
                        column.sizeText = rs.wasNull() || digits == 0 || !isDecimal(rs.getString("TYPE_NAME")) ? String.valueOf(size) : size + "," + digits;
                    }
                    String def = rs.getString("COLUMN_DEF");
                    column.defaultValue = def == null ? "" : def;
                    column.comment = rs.getString("REMARKS");
                    table.addColumn(column);
                }
            }
            ColumnRef primaryKey = null;
            try (ResultSet rs = md.getPrimaryKeys(catalog, schema, table._name)) {
                Map<Integer, String> columns = new java.util.TreeMap<>();
                String keyName = null;
                while (rs.next()) {
                    columns.put(rs.getInt("KEY_SEQ"), rs.getString("COLUMN_NAME"));
                    keyName = rs.getString("PK_NAME");
                }
                if (!columns.isEmpty()) {
                    primaryKey = new ColumnRef(keyName, ColumnRef.PRIMARY_KEY, "");
                    for (String column : columns.values()) primaryKey.addColumn(column);
                    table.addKey(primaryKey);
                }
            }
            try (ResultSet rs = md.getImportedKeys(catalog, schema, table._name)) {
                Map<String, ColumnRef> keys = new LinkedHashMap<>();
                while (rs.next()) {
                    String fkName = rs.getString("FK_NAME");
                    ColumnRef key = keys.get(fkName);
                    if (key == null) {
                        key = new ColumnRef(fkName, ColumnRef.FOREIGN_KEY, "");
                        key.refSchema = rs.getString("PKTABLE_SCHEM");
                        key.refTable = rs.getString("PKTABLE_NAME");
                        keys.put(fkName, key);
                    }
                    key.addColumn(rs.getString("FKCOLUMN_NAME"));
                    key.refColumns.add(new IndexColumn(rs.getString("PKCOLUMN_NAME")));
                }
                for (ColumnRef key : keys.values()) table.addKey(key);
            }
            try (ResultSet rs = md.getIndexInfo(catalog, schema, table._name, false, false)) {
                Map<String, ColumnRef> indexes = new LinkedHashMap<>();
                while (rs.next()) {
                    String indexName = rs.getString("INDEX_NAME");
                    String column = rs.getString("COLUMN_NAME");
                    if (indexName == null || column == null || primaryKey != null && indexName.equals(primaryKey._name)
                            || "PRIMARY".equals(indexName)) {
                        continue;
                    }
                    ColumnRef index = indexes.get(indexName);
                    if (index == null) {
                        index = new ColumnRef(indexName, ColumnRef.INDEX, "");
                        index.unique = !rs.getBoolean("NON_UNIQUE");
                        indexes.put(indexName, index);
                    }
                    IndexColumn indexColumn = new IndexColumn(column);
                    if ("D".equals(rs.getString("ASC_OR_DESC"))) indexColumn._order = IndexColumn.DESC;
                    index._columns.add(indexColumn);
                }
                for (ColumnRef index : indexes.values()) table.addKey(index);
            }
            return table;
        } catch (SQLException e) {
            log.error(e);
            return null;
        }
    }

    private static boolean isDecimal(String type) {
        String t = type == null ? "" : type.toLowerCase();
        return t.startsWith("num") || t.startsWith("dec");
    }

    /** Types written with a size: character, binary and decimal types. */
    private static boolean hasSize(String type) {
        String t = type == null ? "" : type.toLowerCase();
        return t.contains("char") || t.contains("binary") || isDecimal(t) || t.equals("bit varying");
    }
}
