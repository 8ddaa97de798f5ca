/*
 * Fills a table that maps upper-case Hive words to a SqlTokenTypes value: KEYWORD, DATA_TYPE or
 * FUNCTION. The constructor lets the base class set up the inherited keywordMap and then passes
 * that map to the static addKeywords. addKeywords first writes the Hive keywords, then calls
 * addSqlKeywords, then writes the data types and finally the functions. Every write is a
 * HashMap.put, so the last put for a name decides its type. That order is why names such as STRING
 * or FLOOR end as DATA_TYPE or FUNCTION rather than KEYWORD.
 */
package fuck;

import com.torsalor.idea.editor.sql.SqlTokenTypes;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;

/**
 * Being final, it has no subclasses, so the protected static addKeywords can be reached only from
 * code in the same package.
 */
public final class HiveKeywordMap extends BaseKeywordMap {
    public HiveKeywordMap() {
        // The base constructor runs first and has to leave the inherited keywordMap non-null,
        // because addKeywords calls put on it directly and a null map would throw
        // NullPointerException here.
        super();
        // Hands over the inherited map reference itself, so every put below lands in this
        // instance's own table; any entry already in it under the same name is replaced.
        addKeywords(keywordMap);
    }

    /**
     * Registers the Hive keywords, the shared SQL keywords, the Hive data types and the
     * Hive functions. Later entries replace earlier ones with the same name.
     */
    protected static void addKeywords(HashMap<String, IElementType> keywordMap) {
        // Each key in this method is a single upper-case token with no spaces, and compound names
        // use underscores, as in NO_DROP or ELEM_TYPE. HashMap compares String keys exactly, so a
        // get with "partition" in lower case misses unless the caller upper-cases the text first.
        keywordMap.put("FIELDS", SqlTokenTypes.KEYWORD);
        keywordMap.put("REPLACE", SqlTokenTypes.KEYWORD);
        keywordMap.put("USE", SqlTokenTypes.KEYWORD);
        keywordMap.put("FIRST", SqlTokenTypes.KEYWORD);
        keywordMap.put("AFTER", SqlTokenTypes.KEYWORD);
        keywordMap.put("LOCATION", SqlTokenTypes.KEYWORD);
        keywordMap.put("TBLPROPERTIES", SqlTokenTypes.KEYWORD);
        keywordMap.put("SERDEPROPERTIES", SqlTokenTypes.KEYWORD);
        keywordMap.put("SERDE", SqlTokenTypes.KEYWORD);
        // IF is put again in the next group, and REDUCE and TABLES also appear twice among the
        // keyword groups. Each repeat writes KEYWORD over KEYWORD, so the map still holds one
        // entry per name and its value is unchanged.
        keywordMap.put("IF", SqlTokenTypes.KEYWORD);
        keywordMap.put("PARTITION", SqlTokenTypes.KEYWORD);
        keywordMap.put("PARTITIONS", SqlTokenTypes.KEYWORD);
        keywordMap.put("PARTITIONED", SqlTokenTypes.KEYWORD);
        keywordMap.put("MSCK", SqlTokenTypes.KEYWORD);
        keywordMap.put("REPAIR", SqlTokenTypes.KEYWORD);
        keywordMap.put("PROTECTION", SqlTokenTypes.KEYWORD);
        keywordMap.put("FILEFORMAT", SqlTokenTypes.KEYWORD);
        keywordMap.put("TOUCH", SqlTokenTypes.KEYWORD);
        keywordMap.put("ARCHIVE", SqlTokenTypes.KEYWORD);
        keywordMap.put("UNARCHIVE", SqlTokenTypes.KEYWORD);
        keywordMap.put("ENABLE", SqlTokenTypes.KEYWORD);
        keywordMap.put("DISABLE", SqlTokenTypes.KEYWORD);
        keywordMap.put("NO_DROP", SqlTokenTypes.KEYWORD);
        keywordMap.put("OFFLINE", SqlTokenTypes.KEYWORD);
        keywordMap.put("REBUILD", SqlTokenTypes.KEYWORD);
        keywordMap.put("SHOW", SqlTokenTypes.KEYWORD);
        keywordMap.put("EXTENDED", SqlTokenTypes.KEYWORD);
        keywordMap.put("FORMATTED", SqlTokenTypes.KEYWORD);
        keywordMap.put("SCHEMAS", SqlTokenTypes.KEYWORD);
        keywordMap.put("TABLES", SqlTokenTypes.KEYWORD);
        keywordMap.put("INDEXES", SqlTokenTypes.KEYWORD);
        keywordMap.put("FUNCTIONS", SqlTokenTypes.KEYWORD);
        keywordMap.put("SORTED", SqlTokenTypes.KEYWORD);
        keywordMap.put("SKEWED", SqlTokenTypes.KEYWORD);
        keywordMap.put("FORMAT", SqlTokenTypes.KEYWORD);
        keywordMap.put("STORED", SqlTokenTypes.KEYWORD);
        keywordMap.put("TERMINATED", SqlTokenTypes.KEYWORD);
        keywordMap.put("ITEMS", SqlTokenTypes.KEYWORD);
        keywordMap.put("KEYS", SqlTokenTypes.KEYWORD);
        keywordMap.put("LINES", SqlTokenTypes.KEYWORD);
        keywordMap.put("SEQUENCEFILE", SqlTokenTypes.KEYWORD);
        keywordMap.put("TEXTFILE", SqlTokenTypes.KEYWORD);
        keywordMap.put("RCFILE", SqlTokenTypes.KEYWORD);
        keywordMap.put("INPUTFORMAT", SqlTokenTypes.KEYWORD);
        keywordMap.put("OUTPUTFORMAT", SqlTokenTypes.KEYWORD);
        keywordMap.put("DISTRIBUTE", SqlTokenTypes.KEYWORD);
        keywordMap.put("REDUCE", SqlTokenTypes.KEYWORD);
        keywordMap.put("OVERWRITE", SqlTokenTypes.KEYWORD);
        keywordMap.put("LOAD", SqlTokenTypes.KEYWORD);
        keywordMap.put("INPATH", SqlTokenTypes.KEYWORD);
        keywordMap.put("CONF", SqlTokenTypes.KEYWORD);

        // A further keyword group that is still written before addSqlKeywords, so if that call
        // puts any of these names, its value replaces KEYWORD.
        keywordMap.put("EXCHANGE", SqlTokenTypes.KEYWORD);
        keywordMap.put("FOLLOWING", SqlTokenTypes.KEYWORD);
        keywordMap.put("GROUP", SqlTokenTypes.KEYWORD);
        keywordMap.put("IF", SqlTokenTypes.KEYWORD);
        keywordMap.put("IMPORT", SqlTokenTypes.KEYWORD);
        keywordMap.put("MACRO", SqlTokenTypes.KEYWORD);
        keywordMap.put("ORDER", SqlTokenTypes.KEYWORD);
        keywordMap.put("OVER", SqlTokenTypes.KEYWORD);
        keywordMap.put("PARTIALSCAN", SqlTokenTypes.KEYWORD);
        keywordMap.put("PERCENT", SqlTokenTypes.KEYWORD);
        keywordMap.put("PRECEDING", SqlTokenTypes.KEYWORD);
        keywordMap.put("RANGE", SqlTokenTypes.KEYWORD);
        keywordMap.put("REDUCE", SqlTokenTypes.KEYWORD);
        keywordMap.put("TABLESAMPLE", SqlTokenTypes.KEYWORD);
        keywordMap.put("TRUNCATE", SqlTokenTypes.KEYWORD);
        keywordMap.put("UNBOUNDED", SqlTokenTypes.KEYWORD);
        keywordMap.put("UNIQUEJOIN", SqlTokenTypes.KEYWORD);
        keywordMap.put("UTC_TMESTAMP", SqlTokenTypes.KEYWORD);
        keywordMap.put("WINDOW", SqlTokenTypes.KEYWORD);

        keywordMap.put("COMMIT", SqlTokenTypes.KEYWORD);
        keywordMap.put("ONLY", SqlTokenTypes.KEYWORD);
        keywordMap.put("REGEXP", SqlTokenTypes.KEYWORD);
        keywordMap.put("RLIKE", SqlTokenTypes.KEYWORD);
        keywordMap.put("ROLLBACK", SqlTokenTypes.KEYWORD);
        keywordMap.put("START", SqlTokenTypes.KEYWORD);
        keywordMap.put("CACHE", SqlTokenTypes.KEYWORD);
        keywordMap.put("CONSTRAINT", SqlTokenTypes.KEYWORD);
        keywordMap.put("FOREIGN", SqlTokenTypes.KEYWORD);
        keywordMap.put("PRIMARY", SqlTokenTypes.KEYWORD);
        keywordMap.put("REFERENCES", SqlTokenTypes.KEYWORD);
        // FLOOR is KEYWORD only for now: the function group puts it again as FUNCTION, so a lookup
        // of FLOOR after construction yields FUNCTION.
        keywordMap.put("DAYOFWEEK", SqlTokenTypes.KEYWORD);
        keywordMap.put("EXTRACT", SqlTokenTypes.KEYWORD);
        keywordMap.put("FLOOR", SqlTokenTypes.KEYWORD);
        keywordMap.put("PRECISION", SqlTokenTypes.KEYWORD);
        keywordMap.put("VIEWS", SqlTokenTypes.KEYWORD);
        keywordMap.put("ANALYZE", SqlTokenTypes.KEYWORD);
        keywordMap.put("BUCKET", SqlTokenTypes.KEYWORD);
        keywordMap.put("BUCKETS", SqlTokenTypes.KEYWORD);
        keywordMap.put("CHANGE", SqlTokenTypes.KEYWORD);
        keywordMap.put("CLUSTER", SqlTokenTypes.KEYWORD);
        keywordMap.put("CLUSTERED", SqlTokenTypes.KEYWORD);
        keywordMap.put("CLUSTERSTATUS", SqlTokenTypes.KEYWORD);
        keywordMap.put("COLLECTION", SqlTokenTypes.KEYWORD);
        keywordMap.put("COLUMNS", SqlTokenTypes.KEYWORD);
        keywordMap.put("COMMENT", SqlTokenTypes.KEYWORD);
        keywordMap.put("COMPACT", SqlTokenTypes.KEYWORD);
        keywordMap.put("COMPACTIONS", SqlTokenTypes.KEYWORD);
        keywordMap.put("COMPUTE", SqlTokenTypes.KEYWORD);
        keywordMap.put("CONCATENATE", SqlTokenTypes.KEYWORD);
        keywordMap.put("DATABASES", SqlTokenTypes.KEYWORD);
        // DATETIME starts as KEYWORD, but the data type group later rewrites it, so its final
        // value is DATA_TYPE.
        keywordMap.put("DATETIME", SqlTokenTypes.KEYWORD);
        keywordMap.put("DBPROPERTIES", SqlTokenTypes.KEYWORD);
        keywordMap.put("DELIMITED", SqlTokenTypes.KEYWORD);
        keywordMap.put("DEPENDENCY", SqlTokenTypes.KEYWORD);
        keywordMap.put("DIRECTORIES", SqlTokenTypes.KEYWORD);
        keywordMap.put("DIRECTORY", SqlTokenTypes.KEYWORD);
        keywordMap.put("ELEM_TYPE", SqlTokenTypes.KEYWORD);
        keywordMap.put("ESCAPED", SqlTokenTypes.KEYWORD);
        keywordMap.put("EXCLUSIVE", SqlTokenTypes.KEYWORD);
        keywordMap.put("EXPLAIN", SqlTokenTypes.KEYWORD);
        keywordMap.put("EXPORT", SqlTokenTypes.KEYWORD);
        keywordMap.put("FILE", SqlTokenTypes.KEYWORD);
        keywordMap.put("HOLD_DDLTIME", SqlTokenTypes.KEYWORD);
        keywordMap.put("IDXPROPERTIES", SqlTokenTypes.KEYWORD);
        keywordMap.put("INDEX", SqlTokenTypes.KEYWORD);
        keywordMap.put("INPUTDRIVER", SqlTokenTypes.KEYWORD);
        keywordMap.put("JAR", SqlTokenTypes.KEYWORD);
        keywordMap.put("LOCK", SqlTokenTypes.KEYWORD);
        keywordMap.put("LOCKS", SqlTokenTypes.KEYWORD);
        keywordMap.put("LOGICAL", SqlTokenTypes.KEYWORD);
        keywordMap.put("LONG", SqlTokenTypes.KEYWORD);
        keywordMap.put("MAPJOIN", SqlTokenTypes.KEYWORD);
        keywordMap.put("MATERIALIZED", SqlTokenTypes.KEYWORD);
        keywordMap.put("METADATA", SqlTokenTypes.KEYWORD);
        keywordMap.put("MINUS", SqlTokenTypes.KEYWORD);
        keywordMap.put("NOSCAN", SqlTokenTypes.KEYWORD);
        keywordMap.put("OUTPUTDRIVER", SqlTokenTypes.KEYWORD);
        keywordMap.put("OWNER", SqlTokenTypes.KEYWORD);
        keywordMap.put("PLUS", SqlTokenTypes.KEYWORD);
        keywordMap.put("PRETTY", SqlTokenTypes.KEYWORD);
        keywordMap.put("PRINCIPALS", SqlTokenTypes.KEYWORD);
        keywordMap.put("PURGE", SqlTokenTypes.KEYWORD);
        keywordMap.put("READONLY", SqlTokenTypes.KEYWORD);
        keywordMap.put("RECORDREADER", SqlTokenTypes.KEYWORD);
        keywordMap.put("RECORDWRITER", SqlTokenTypes.KEYWORD);
        keywordMap.put("RELOAD", SqlTokenTypes.KEYWORD);
        keywordMap.put("REPLICATION", SqlTokenTypes.KEYWORD);
        keywordMap.put("REWRITE", SqlTokenTypes.KEYWORD);
        keywordMap.put("ROLES", SqlTokenTypes.KEYWORD);
        keywordMap.put("SEMI", SqlTokenTypes.KEYWORD);
        keywordMap.put("SERVER", SqlTokenTypes.KEYWORD);
        keywordMap.put("SHARED", SqlTokenTypes.KEYWORD);
        keywordMap.put("SHOW_DATABASE", SqlTokenTypes.KEYWORD);
        keywordMap.put("SORT", SqlTokenTypes.KEYWORD);
        keywordMap.put("SSL", SqlTokenTypes.KEYWORD);
        keywordMap.put("STATISTICS", SqlTokenTypes.KEYWORD);
        keywordMap.put("STREAMTABLE", SqlTokenTypes.KEYWORD);
        // STRING, STRUCT, TINYINT and UNIONTYPE in this run hold KEYWORD only until the data type
        // group rewrites them to DATA_TYPE. Their final type therefore depends on those later
        // puts, not on these.
        keywordMap.put("STRING", SqlTokenTypes.KEYWORD);
        keywordMap.put("STRUCT", SqlTokenTypes.KEYWORD);
        keywordMap.put("TABLES", SqlTokenTypes.KEYWORD);
        keywordMap.put("TINYINT", SqlTokenTypes.KEYWORD);
        keywordMap.put("TRANSACTIONS", SqlTokenTypes.KEYWORD);
        keywordMap.put("UNDO", SqlTokenTypes.KEYWORD);
        keywordMap.put("UNIONTYPE", SqlTokenTypes.KEYWORD);
        keywordMap.put("UNLOCK", SqlTokenTypes.KEYWORD);
        keywordMap.put("UNSET", SqlTokenTypes.KEYWORD);
        keywordMap.put("UNSIGNED", SqlTokenTypes.KEYWORD);
        keywordMap.put("URI", SqlTokenTypes.KEYWORD);
        keywordMap.put("UTC", SqlTokenTypes.KEYWORD);
        keywordMap.put("UTCTIMESTAMP", SqlTokenTypes.KEYWORD);
        keywordMap.put("VALUE_TYPE", SqlTokenTypes.KEYWORD);
        keywordMap.put("WHILE", SqlTokenTypes.KEYWORD);
        keywordMap.put("AUTOCOMMIT", SqlTokenTypes.KEYWORD);
        keywordMap.put("OFFSET", SqlTokenTypes.KEYWORD);
        keywordMap.put("SNAPSHOT", SqlTokenTypes.KEYWORD);

        keywordMap.put("ABORT", SqlTokenTypes.KEYWORD);
        keywordMap.put("NORELY", SqlTokenTypes.KEYWORD);
        keywordMap.put("NOVALIDATE", SqlTokenTypes.KEYWORD);
        keywordMap.put("NULLS", SqlTokenTypes.KEYWORD);
        keywordMap.put("RELY", SqlTokenTypes.KEYWORD);
        keywordMap.put("VALIDATE", SqlTokenTypes.KEYWORD);

        keywordMap.put("DETAIL", SqlTokenTypes.KEYWORD);
        keywordMap.put("DOW", SqlTokenTypes.KEYWORD);
        keywordMap.put("EXPRESSION", SqlTokenTypes.KEYWORD);
        keywordMap.put("OPERATOR", SqlTokenTypes.KEYWORD);
        keywordMap.put("QUARTER", SqlTokenTypes.KEYWORD);
        keywordMap.put("SUMMARY", SqlTokenTypes.KEYWORD);
        keywordMap.put("VECTORIZATION", SqlTokenTypes.KEYWORD);

        // These plural time units and WEEK stay KEYWORD. The singular YEAR, MONTH, DAY, HOUR,
        // MINUTE and SECOND are different keys that the function group sets to FUNCTION. For
        // example, SECONDS resolves to KEYWORD while SECOND resolves to FUNCTION.
        keywordMap.put("WEEK", SqlTokenTypes.KEYWORD);
        keywordMap.put("YEARS", SqlTokenTypes.KEYWORD);
        keywordMap.put("MONTHS", SqlTokenTypes.KEYWORD);
        keywordMap.put("WEEKS", SqlTokenTypes.KEYWORD);
        keywordMap.put("DAYS", SqlTokenTypes.KEYWORD);
        keywordMap.put("HOURS", SqlTokenTypes.KEYWORD);
        keywordMap.put("MINUTES", SqlTokenTypes.KEYWORD);
        keywordMap.put("SECONDS", SqlTokenTypes.KEYWORD);

        // Sits between the Hive keywords and the typed entries. For a name it shares with the
        // groups above, its value wins over the Hive KEYWORD put. For a name it shares with the
        // data types or functions below, the later put wins over it.
        addSqlKeywords(keywordMap);

        // data types, replacing any keyword entries of the same name
        keywordMap.put("TINYINT", SqlTokenTypes.DATA_TYPE);
        // These data type puts come after addSqlKeywords, so names such as INT, CHAR or DATE end
        // as DATA_TYPE whatever that call wrote for them.
        keywordMap.put("SMALLINT", SqlTokenTypes.DATA_TYPE);
        keywordMap.put("INT", SqlTokenTypes.DATA_TYPE);
        keywordMap.put("INTEGER", SqlTokenTypes.DATA_TYPE);
        keywordMap.put("BIGINT", SqlTokenTypes.DATA_TYPE);
        // STRING flips here from the KEYWORD it received in the Hive keyword groups to DATA_TYPE.
        // STRUCT and UNIONTYPE below do the same, as TINYINT just did.
        keywordMap.put("STRING", SqlTokenTypes.DATA_TYPE);
        keywordMap.put("BOOLEAN", SqlTokenTypes.DATA_TYPE);
        keywordMap.put("FLOAT", SqlTokenTypes.DATA_TYPE);
        keywordMap.put("DOUBLE", SqlTokenTypes.DATA_TYPE);
        keywordMap.put("BINARY", SqlTokenTypes.DATA_TYPE);
        keywordMap.put("TIMESTAMP", SqlTokenTypes.DATA_TYPE);
        keywordMap.put("DECIMAL", SqlTokenTypes.DATA_TYPE);
        keywordMap.put("ARRAY", SqlTokenTypes.DATA_TYPE);
        keywordMap.put("MAP", SqlTokenTypes.DATA_TYPE);
        keywordMap.put("STRUCT", SqlTokenTypes.DATA_TYPE);
        keywordMap.put("UNIONTYPE", SqlTokenTypes.DATA_TYPE);
        keywordMap.put("CHAR", SqlTokenTypes.DATA_TYPE);
        keywordMap.put("VARCHAR", SqlTokenTypes.DATA_TYPE);
        // DATE is a separate key from TO_DATE, so this put does not affect TO_DATE, which the
        // function group sets to FUNCTION.
        keywordMap.put("DATE", SqlTokenTypes.DATA_TYPE);
        // Last of the data type puts. DATETIME ends as DATA_TYPE even though a keyword group put
        // it earlier as KEYWORD.
        keywordMap.put("DATETIME", SqlTokenTypes.DATA_TYPE);

        // HIVE functions
        keywordMap.put("AVG", SqlTokenTypes.FUNCTION);
        // The function group is the last writer in this method, so each name from here on ends as
        // FUNCTION, whatever the keyword groups, addSqlKeywords or the data type group put
        // earlier.
        keywordMap.put("COUNT", SqlTokenTypes.FUNCTION);
        keywordMap.put("MAX", SqlTokenTypes.FUNCTION);
        keywordMap.put("MIN", SqlTokenTypes.FUNCTION);
        keywordMap.put("SUM", SqlTokenTypes.FUNCTION);
        keywordMap.put("ASCII", SqlTokenTypes.FUNCTION);
        keywordMap.put("CONCAT", SqlTokenTypes.FUNCTION);
        keywordMap.put("CONCAT_WS", SqlTokenTypes.FUNCTION);
        keywordMap.put("FIND_IN_SET", SqlTokenTypes.FUNCTION);
        keywordMap.put("LENGTH", SqlTokenTypes.FUNCTION);
        keywordMap.put("LOWER", SqlTokenTypes.FUNCTION);
        keywordMap.put("LCASE", SqlTokenTypes.FUNCTION);
        keywordMap.put("LPAD", SqlTokenTypes.FUNCTION);
        keywordMap.put("LTRIM", SqlTokenTypes.FUNCTION);
        keywordMap.put("REPEAT", SqlTokenTypes.FUNCTION);
        keywordMap.put("RPAD", SqlTokenTypes.FUNCTION);
        keywordMap.put("REVERSE", SqlTokenTypes.FUNCTION);
        keywordMap.put("RTRIM", SqlTokenTypes.FUNCTION);
        keywordMap.put("SPACE", SqlTokenTypes.FUNCTION);
        keywordMap.put("SPLIT", SqlTokenTypes.FUNCTION);
        keywordMap.put("SUBSTR", SqlTokenTypes.FUNCTION);
        keywordMap.put("TRIM", SqlTokenTypes.FUNCTION);
        keywordMap.put("UPPER", SqlTokenTypes.FUNCTION);
        keywordMap.put("UCASE", SqlTokenTypes.FUNCTION);
        keywordMap.put("REGEXP_REPLACE", SqlTokenTypes.FUNCTION);
        keywordMap.put("ABS", SqlTokenTypes.FUNCTION);
        keywordMap.put("ACOS", SqlTokenTypes.FUNCTION);
        keywordMap.put("ASIN", SqlTokenTypes.FUNCTION);
        keywordMap.put("BIN", SqlTokenTypes.FUNCTION);
        keywordMap.put("CEIL", SqlTokenTypes.FUNCTION);
        keywordMap.put("CONV", SqlTokenTypes.FUNCTION);
        keywordMap.put("COS", SqlTokenTypes.FUNCTION);
        keywordMap.put("EXP", SqlTokenTypes.FUNCTION);
        // This put overrides the earlier KEYWORD entry for FLOOR, making FLOOR the one name that
        // crosses from the keyword groups straight to FUNCTION.
        keywordMap.put("FLOOR", SqlTokenTypes.FUNCTION);
        keywordMap.put("HEX", SqlTokenTypes.FUNCTION);
        keywordMap.put("LN", SqlTokenTypes.FUNCTION);
        keywordMap.put("LOG", SqlTokenTypes.FUNCTION);
        keywordMap.put("LOG2", SqlTokenTypes.FUNCTION);
        keywordMap.put("LOG10", SqlTokenTypes.FUNCTION);
        keywordMap.put("NEGATIVE", SqlTokenTypes.FUNCTION);
        keywordMap.put("PMOD", SqlTokenTypes.FUNCTION);
        keywordMap.put("POSITIVE", SqlTokenTypes.FUNCTION);
        keywordMap.put("POW", SqlTokenTypes.FUNCTION);
        keywordMap.put("RAND", SqlTokenTypes.FUNCTION);
        keywordMap.put("ROUND", SqlTokenTypes.FUNCTION);
        keywordMap.put("SIN", SqlTokenTypes.FUNCTION);
        keywordMap.put("SQRT", SqlTokenTypes.FUNCTION);
        keywordMap.put("UNHEX", SqlTokenTypes.FUNCTION);
        keywordMap.put("UNIX_TIMESTAMP", SqlTokenTypes.FUNCTION);
        keywordMap.put("FROM_UNIXTIME", SqlTokenTypes.FUNCTION);
        keywordMap.put("TO_DATE", SqlTokenTypes.FUNCTION);
        // The singular date parts become FUNCTION here, while the plural forms YEARS through
        // SECONDS, put among the keywords, keep KEYWORD because they are different keys.
        keywordMap.put("YEAR", SqlTokenTypes.FUNCTION);
        keywordMap.put("MONTH", SqlTokenTypes.FUNCTION);
        keywordMap.put("DAY", SqlTokenTypes.FUNCTION);
        keywordMap.put("HOUR", SqlTokenTypes.FUNCTION);
        keywordMap.put("MINUTE", SqlTokenTypes.FUNCTION);
        keywordMap.put("SECOND", SqlTokenTypes.FUNCTION);
        keywordMap.put("WEEKOFYEAR", SqlTokenTypes.FUNCTION);
        keywordMap.put("DATEDIFF", SqlTokenTypes.FUNCTION);
        keywordMap.put("DATE_ADD", SqlTokenTypes.FUNCTION);
        keywordMap.put("DATE_SUB", SqlTokenTypes.FUNCTION);
        keywordMap.put("GET_JSON_OBJECT", SqlTokenTypes.FUNCTION);
        // CAST and SIZE share the FUNCTION type with the ordinary functions, so nothing in this
        // table tells them apart from SUM or CONCAT.
        keywordMap.put("CAST", SqlTokenTypes.FUNCTION);
        keywordMap.put("SIZE", SqlTokenTypes.FUNCTION);
    }
}
