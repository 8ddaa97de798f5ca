package fuck;

import java.util.Map;

/** An attribute of a structured type (or a column of a table type), with the type codes of the catalogs that give them. */
public class AttributeInfo extends ColumnInfo {
    public String length;
    public String precisionText;
    public String scale;
    public String defaultName;
    public boolean userDefined;
    public String targetTypeSchema;
    public String targetTypeName;
    /** A character attribute with no code page holds binary data of no fixed length. */
    public boolean unbounded;

    public AttributeInfo(SqlDataType sqlType, String name, String dataType, String nullable) {
        super(sqlType, name, dataType, nullable);
    }

    public AttributeInfo(SqlDataType sqlType, String name, String dataType, String typeSize, String typeDigits,
            String typeDecimals, String nullable, String defaultValue, String label, String identityGeneration,
            String autoIncrement, String identitySeed, String identityIncrement, String cacheSize,
            String generationExpression) {
        super(sqlType, name, dataType, typeSize, typeDigits, typeDecimals, nullable, defaultValue, label, identityGeneration,
                autoIncrement, identitySeed, identityIncrement, cacheSize, generationExpression);
    }

    /** Another name of {@link ColumnInfo#lookupType}. */
    public static SqlDataType toSqlType(DatabaseDialect dialect, String typeName, Map<String, SqlDataType> userTypes) {
        return lookupType(dialect, typeName, userTypes);
    }

    /** The type name of a Teradata column type code (DBC.Columns.ColumnType), or the code itself. */
    public static String typeForCode(String code) {
        if (code == null) {
            return null;
        }
        switch (code.trim()) {
            case "CF": return "CHAR";
            case "CV": return "VARCHAR";
            case "CO": return "CLOB";
            case "I1": return "BYTEINT";
            case "I2": return "SMALLINT";
            case "I": return "INTEGER";
            case "I8": return "BIGINT";
            case "D": return "DECIMAL";
            case "N": return "NUMBER";
            case "F": return "FLOAT";
            case "DA": return "DATE";
            case "AT": return "TIME";
            case "TS": return "TIMESTAMP";
            case "BF": return "BYTE";
            case "BV": return "VARBYTE";
            case "BO": return "BLOB";
            default: return code.trim();
        }
    }

    /** The base type name of an Informix type code (syscolumns/sysxtdtypes), or "" for an unknown code. */
    public static String typeNameForCode(int code) {
        switch (code) {
            case 0: return "CHAR";
            case 1: return "SMALLINT";
            case 2: return "INTEGER";
            case 3: return "FLOAT";
            case 4: return "SMALLFLOAT";
            case 5: return "DECIMAL";
            case 6: return "SERIAL";
            case 7: return "DATE";
            case 8: return "MONEY";
            case 10: return "DATETIME";
            case 11: return "BYTE";
            case 12: return "TEXT";
            case 13: return "VARCHAR";
            case 14: return "INTERVAL";
            case 15: return "NCHAR";
            case 16: return "NVARCHAR";
            case 17: return "INT8";
            case 18: return "SERIAL8";
            case 19: return "SET";
            case 20: return "MULTISET";
            case 21: return "LIST";
            case 22: return "ROW";
            case 40: return "LVARCHAR";
            case 45: return "BOOLEAN";
            case 52: return "BIGINT";
            case 53: return "BIGSERIAL";
            default: return "";
        }
    }
}
