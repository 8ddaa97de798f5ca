package fuck;

import java.sql.Types;

/** A column of a table, view or composite type. */
public class ColumnInfo {
    /** java.sql.Types code of the column's type. */
    public int dataType;
    public String name;
    public String typeName;
    public String length;
    public String precision;
    public String scale;
    public String nullable;
    public String defaultValue;
    public boolean userDefinedType;
    public boolean externalType;
    public String typeSchema;
    public String collationSchema;
    public String collationName;
    public int ordinal;

    public ColumnInfo(int dataType, String name, String typeName, String length, String precision, String scale,
            String nullable, String defaultValue, String... details) {
        this.dataType = dataType;
        this.name = name;
        this.typeName = typeName;
        this.length = length;
        this.precision = precision;
        this.scale = scale;
        this.nullable = nullable;
        this.defaultValue = defaultValue;
    }

    /** The java.sql.Types code of a type name; names it does not know give Types.OTHER. */
    public static int resolveDataType(DatabaseDialect dialect, String typeName, String defaultType) {
        String name = typeName == null ? "" : typeName.toLowerCase();
        switch (name) {
        case "int": case "int4": case "integer": return Types.INTEGER;
        case "smallint": case "int2": return Types.SMALLINT;
        case "bigint": case "int8": return Types.BIGINT;
        case "numeric": case "decimal": return Types.NUMERIC;
        case "real": case "float4": return Types.REAL;
        case "double precision": case "float8": case "float": return Types.DOUBLE;
        case "char": case "bpchar": case "character": return Types.CHAR;
        case "varchar": case "character varying": case "text": return Types.VARCHAR;
        case "bool": case "boolean": return Types.BOOLEAN;
        case "date": return Types.DATE;
        case "time": return Types.TIME;
        case "timestamp": return Types.TIMESTAMP;
        case "bytea": return Types.BINARY;
        default: return Types.OTHER;
        }
    }
}
