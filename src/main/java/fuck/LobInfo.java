/*
 * A mutable record of one LOB column's storage settings, identified by schema, table, segment and
 * column name. Every attribute is a public String field. The constructor sets only the four
 * identifying ones, and the rest stay null until assigned.
 */
package fuck;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Storage of one LOB column.
 */
public class LobInfo {
    /**
     * The storage attributes, listed alphabetically. Callers read and assign them directly, and
     * null means not set.
     */
    public String bufferPool;
    public String cache;
    public String chunk;
    public String columnName;
    public String freeListGroups;
    public String freeLists;
    public String freePools;
    public String initialExtent;
    public String logging;
    public String maxExtents;
    public String minExtents;
    public String nextExtent;
    public String pctIncrease;
    public String pctVersion;
    public String retention;
    public String schemaName;
    public String securefile;
    public String segmentName;
    public String storageInRow;
    public String tableName;
    public String tablespaceName;

    public LobInfo(String schemaName, String tableName, String segmentName, String columnName) {
        this.schemaName = schemaName;
        this.tableName = tableName;
        this.segmentName = segmentName;
        this.columnName = columnName;
    }
}
