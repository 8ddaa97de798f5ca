package fuck;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * One column of a Cassandra table as read from the schema tables.
 */
public class ColumnRecord {
    public String catalog;
    public String columnName;
    public String dataType;
    public String kind;
    public String tableName;
}
