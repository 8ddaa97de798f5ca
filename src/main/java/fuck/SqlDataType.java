package fuck;

import java.sql.Types;
import java.util.HashMap;
import java.util.Locale;

/**
 * A data type known to a dialect: its JDBC type code, the parameters its declaration takes and the
 * quotes its literals need.
 */
public class SqlDataType {
    public String name;
    public int jdbcType;
    /** The JDBC type code again, under the name the type readers use. */
    public int typeCode;
    public String createParams;
    public String literalPrefix;
    public String literalSuffix;
    /** How the table writer writes a literal of the type (see writerCode); and whether it may write one. */
    public int sqlTypeCode;
    public boolean isModifiable = true;
    public boolean isLiteralFormatted;

    private static final HashMap<String, SqlDataType> TYPES = new HashMap<>();

    public SqlDataType(String name, int jdbcType, String createParams, String literalPrefix, String literalSuffix) {
        this.name = name;
        this.jdbcType = jdbcType;
        this.typeCode = jdbcType;
        this.createParams = createParams;
        this.literalPrefix = literalPrefix;
        this.literalSuffix = literalSuffix;
        this.sqlTypeCode = writerCode(jdbcType);
    }

    /**
     * The table writer's literal kind of a JDBC type: 0 date, 1 time, 15 timestamp, 3 number,
     * 8 boolean ('t'/'f'), 5 bit, 9 binary (hex), 13 national text, 12 any other text.
     */
    static int writerCode(int jdbcType) {
        switch (jdbcType) {
            case Types.DATE: return 0;
            case Types.TIME: return 1;
            case Types.TIMESTAMP: return 15;
            case Types.NUMERIC: case Types.DECIMAL: case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT:
            case Types.BIGINT: case Types.REAL: case Types.FLOAT: case Types.DOUBLE: return 3;
            case Types.BOOLEAN: return 8;
            case Types.BIT: return 5;
            case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB: return 9;
            case Types.NCHAR: case Types.NVARCHAR: case Types.LONGNVARCHAR: case Types.NCLOB: return 13;
            default: return 12;
        }
    }

    private static void add(int jdbcType, String createParams, String quote, String... names) {
        for (String name : names)
            TYPES.put(name, new SqlDataType(name, jdbcType, createParams, quote, quote));
    }

    static {
        add(Types.CHAR, "length", "'", "char", "character", "bpchar");
        add(Types.NCHAR, "length", "'", "nchar");
        add(Types.VARCHAR, "length", "'", "varchar", "character varying", "varchar2", "string", "text", "tinytext", "mediumtext", "longtext", "clob");
        add(Types.NVARCHAR, "length", "'", "nvarchar", "nvarchar2");
        add(Types.NCLOB, "length", "'", "nclob");
        add(Types.NUMERIC, "precision,scale", null, "numeric", "decimal", "number", "dec");
        add(Types.INTEGER, null, null, "int", "integer", "int4", "mediumint");
        add(Types.SMALLINT, null, null, "smallint", "int2", "tinyint");
        add(Types.BIGINT, null, null, "bigint", "int8");
        add(Types.REAL, null, null, "real", "float4");
        add(Types.DOUBLE, null, null, "double", "double precision", "float8", "float");
        add(Types.BOOLEAN, null, null, "boolean", "bool", "bit");
        add(Types.DATE, null, "'", "date");
        add(Types.TIME, null, "'", "time");
        add(Types.TIMESTAMP, null, "'", "timestamp", "datetime", "datetime2", "timestamptz");
        add(Types.BLOB, null, null, "blob", "bytea", "longblob", "mediumblob", "tinyblob", "image");
        add(Types.VARBINARY, "length", null, "varbinary", "binary", "raw");
        // MongoDB's own value types
        add(Types.OTHER, null, null, "objectid", "maxkey", "minkey", "code", "uuid", "md5", "decimal128");
    }

    /** The type of that name (any case), or null. */
    public static SqlDataType lookup(String typeName) {
        return TYPES.get(typeName.trim().toLowerCase(Locale.ROOT));
    }

    /** The names of the known types, sorted. */
    public static java.util.TreeSet<String> names() {
        return new java.util.TreeSet<>(TYPES.keySet());
    }
}
