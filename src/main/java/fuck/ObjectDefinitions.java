package fuck;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/** Loads a table's definition (columns, keys, indexes, comments) for its scripts. */
public class ObjectDefinitions {
    private static final Logger log = Logger.getLogger(ObjectDefinitions.class);

    /**
     * Reads the table through the metadata loaders: columns (DbMetadataLoader), primary, foreign,
     * unique and check keys (ConstraintLoader) and the other indexes (IndexLoader).
     *
     * @param objectName the table as schema.name (MySQL: database.name), or the name alone
     * @return the definition, or null when the table is not found or cannot be read
     */
    public static ObjectDefinition load(DatabaseDialect platform, Connection connection, String objectName) {
        if (connection == null || objectName == null) {
            return null;
        }
        int dot = objectName.lastIndexOf('.');
        String schema = dot < 0 ? null : objectName.substring(0, dot);
        String name = dot < 0 ? objectName : objectName.substring(dot + 1);
        String catalog;
        try {
            // a MySQL table named database.name is read from that database
            catalog = schema != null && platform.isMySQL() ? schema : connection.getCatalog();
        } catch (SQLException e) {
            log.error(e);
            return null;
        }
        TableInfo loaded = DbMetadataLoader.readTable(platform, connection, catalog, schema, name, true, false, true);
        if (loaded == null) {
            return null;
        }
        ObjectDefinition table = new ObjectDefinition(schema, loaded._name);
        table.remarks = loaded.comment;
        for (ColumnInfo column : loaded.columns) {
            table.addColumn(column);
        }
        TableInfo keys = ConstraintLoader.loadTableInfo(platform, connection, new TableInfo(catalog, schema, loaded._name));
        Set<String> keyNames = new HashSet<>();
        for (ColumnRef key : keys.constraints) {
            if (key._type == ColumnRef.FOREIGN_KEY && key.referencedTable != null) {
                key.refSchema = key.referencedTable._schema;
                key.refTable = key.referencedTable._name;
                for (String column : key.referencedColumns) key.refColumns.add(new IndexColumn(column));
            }
            if (key._type <= ColumnRef.CHECK && writable(loaded, key._columns)) {
                table.addKey(key);
                keyNames.add(key._name);
            }
        }
        TableInfo indexed = IndexLoader.describeTable(platform, connection, new TableInfo(catalog, schema, loaded._name));
        for (IndexInfo info : indexed.indexes) {
            // The indexes behind the primary key and the unique keys are written with those keys (Derby's
            // loader marks every index behind a key not enabled).
            if (keyNames.contains(info.indexName) || "PRIMARY".equals(info.indexName) || !writable(loaded, info._columns)
                    || platform.isApacheDerby() && !info.enabled) {
                continue;
            }
            ColumnRef index = new ColumnRef(info.indexName, ColumnRef.INDEX, "");
            index.unique = info.uniqueType == 1;
            for (IndexColumn column : info._columns) index._columns.add(column);
            table.addKey(index);
        }
        return table;
    }

    /**
     * Reads a view's query from information_schema.views and its columns from the driver's metadata;
     * the view text is its CREATE VIEW.
     *
     * @param objectName the view as schema.name, or the name alone (then the connection's catalog is the schema)
     * @return the view, or null when it is not found or cannot be read
     */
    public static ViewDefinition loadView(DatabaseDialect platform, Connection connection, String objectName) {
        if (connection == null || objectName == null) {
            return null;
        }
        int dot = objectName.lastIndexOf('.');
        String name = objectName.substring(dot + 1);
        try (java.sql.PreparedStatement ps = connection.prepareStatement(
                "SELECT view_definition FROM information_schema.views WHERE table_schema = ? AND table_name = ?")) {
            String schema = dot < 0 ? connection.getCatalog() : objectName.substring(0, dot);
            ps.setString(1, schema);
            ps.setString(2, name);
            ViewDefinition view;
            try (java.sql.ResultSet rs = ps.executeQuery()) {
                if (!rs.next() || rs.getString(1) == null) {
                    return null;
                }
                // a MySQL view named database.name (NodeConnections) keeps its database as its schema
                view = new ViewDefinition(platform.isSchemaSupported() || platform.isMySQL() && dot >= 0 ? schema : null, name, ChecksumUtil.trimViewText(rs.getString(1)));
            }
            view.viewText = "CREATE VIEW " + name + " AS " + view.selectText;
            try (java.sql.ResultSet rs = connection.getMetaData().getColumns(connection.getCatalog(), view._schema, name, null)) {
                while (rs.next()) view.columns.add(new ViewColumn(rs.getString("COLUMN_NAME")));
            }
            return view;
        } catch (SQLException e) {
            log.error(e);
            return null;
        }
    }

    /** Keys and indexes on expressions name no column of the table, so their scripts cannot be written from them. */
    private static boolean writable(TableInfo table, java.util.List<IndexColumn> columns) {
        for (IndexColumn column : columns) {
            if (table.getColumn(column._name) == null)
                return false;
        }
        return true;
    }
}
