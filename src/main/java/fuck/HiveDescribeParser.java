/*
 * Builds the Hive DESCRIBE FORMATTED statement for a table and turns its three-column result into
 * a flat list of TableDescription rows. One pass tracks the current "# " section header and
 * whether a row sits inside the Table Parameters or Storage Desc Params block, and both are
 * stamped on each row kept. The other-named methods only forward.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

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
        // The table name goes through the dialect's quoteString, so how a name is quoted depends
        // on the dialect.
        return "DESCRIBE FORMATTED " + dialect.quoteString(tableName);
    }

    public static String buildDescribeSql(String tableName, DatabaseDialect dialect) {
        return buildDescribeQuery(tableName, dialect);
    }

    /** One TableDescription per non-blank row, each tagged with its section and parameter block. */
    public static ArrayList<TableDescription> parseTableDescription(ResultSet rs, String tableName, Connection connection,
            DatabaseDialect dialect) throws SQLException {
        ArrayList<TableDescription> items = new ArrayList<>();
        // Rows that come before any "# " header count as column rows.
        String section = "# col_name";
        String block = null;
        while (rs.next()) {
            String name = StringUtil.trim(rs.getString(1));
            String value = StringUtil.trim(rs.getString(2));
            String comment = StringUtil.trim(rs.getString(3));
            if (name != null && name.startsWith("# ")) {
                section = name;
                block = null;
                continue;
            }
            // A name ending in a colon, with a blank value and comment, opens a block only for
            // these two names. Other such rows fall through and are kept as rows.
            if (name != null && name.endsWith(":") && StringUtil.isBlank(value) && StringUtil.isBlank(comment)
                    && (name.equals("Table Parameters:") || name.equals("Storage Desc Params:"))) {
                block = name;
                continue;
            }
            // A row with a blank name keeps the current block, so the key/value rows under a block
            // header stay tagged with it.
            if (StringUtil.isNotBlank(name))
                block = null;
            if (StringUtil.isBlank(name) && StringUtil.isBlank(value))
                continue;
            // A null name is stored as an empty string, so a kept row that has a value but no name
            // still has a non-null name.
            items.add(new TableDescription(name == null ? "" : name, value, comment, section, block));
        }
        return items;
    }

    public static ArrayList<TableDescription> parseDescription(ResultSet rs, String tableName, Connection connection,
            DatabaseDialect dialect) throws SQLException {
        return parseTableDescription(rs, tableName, connection, dialect);
    }
}
