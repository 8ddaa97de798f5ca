package fuck;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/** Runs and reads Hive's DESCRIBE FORMATTED; HiddenNames is another name for it. */
public class HiveDescribeParser {

    /** Table parameters Hive keeps itself (statistics, DDL times): not the user's TBLPROPERTIES. */
    public static final String[] propertyNames = {"transient_lastDdlTime", "COLUMN_STATS_ACCURATE", "numFiles",
            "numRows", "rawDataSize", "totalSize", "numPartitions", "last_modified_by", "last_modified_time"};

    public static String buildDescribeQuery(String tableName, DatabaseDialect dialect) {
        return "DESCRIBE FORMATTED " + dialect.quoteString(tableName);
    }

    public static String buildDescribeSql(String tableName, DatabaseDialect dialect) {
        return buildDescribeQuery(tableName, dialect);
    }

    /** One TableDescription per non-blank row, each tagged with its section and parameter block. */
    public static ArrayList<TableDescription> parseTableDescription(ResultSet rs, String tableName, Connection connection,
            DatabaseDialect dialect) throws SQLException {
        ArrayList<TableDescription> items = new ArrayList<>();
        String section = "# col_name";
        String block = null;
        while (rs.next()) {
            String name = StringUtils2.trim(rs.getString(1));
            String value = StringUtils2.trim(rs.getString(2));
            String comment = StringUtils2.trim(rs.getString(3));
            if (name != null && name.startsWith("# ")) {
                section = name;
                block = null;
                continue;
            }
            if (name != null && name.endsWith(":") && StringUtils2.isBlank(value) && StringUtils2.isBlank(comment)
                    && (name.equals("Table Parameters:") || name.equals("Storage Desc Params:"))) {
                block = name;
                continue;
            }
            if (StringUtils2.isNotBlank(name))
                block = null;
            if (StringUtils2.isBlank(name) && StringUtils2.isBlank(value))
                continue;
            items.add(new TableDescription(name == null ? "" : name, value, comment, section, block));
        }
        return items;
    }

    public static ArrayList<TableDescription> parseDescription(ResultSet rs, String tableName, Connection connection,
            DatabaseDialect dialect) throws SQLException {
        return parseTableDescription(rs, tableName, connection, dialect);
    }
}
