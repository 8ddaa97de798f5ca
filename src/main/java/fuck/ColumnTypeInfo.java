/*
 * Builds a ColumnTypeInfo from raw catalog values in one of two ways. resolveForTable derives
 * size, precision and scale from a PostgreSQL-style type length and modifier. resolve maps a
 * Teradata type code to a type name, size, character set and interval fields. resolve leaves
 * precision and scale unset, so resolveDigits and resolveDecimals supply them separately. Unset
 * fields stay null, except that resolve starts typeSize at "". Both builders return null when
 * there is no type code or name to read.
 */
package fuck;

/** A column type resolved from catalog codes: declared name with size, digits and decimals, default and interval fields. */
public class ColumnTypeInfo {
    public String _name;
    public String typeName;
    public String typeSize;
    public String typeDigits;
    public String typeDecimals;
    public String defaultValue;
    /**
     * Start unit of an interval type; intervalEnd holds the end unit, or null for a single-unit
     * interval such as DAY.
     */
    public String intervalStart;
    public String intervalEnd;
    /**
     * A character set clause, set only by resolve for its character types and null when the
     * character type gives none.
     */
    public String typeAttributes;

    /**
     * A PostgreSQL-style catalog type: character types take their size from the modifier less 4,
     * numeric its precision and scale from the modifier's high and low words, fixed types their length.
     */
    public static ColumnTypeInfo resolveForTable(DatabaseDialect dialect, String baseType, int typeLength, int typeModifier,
            String typeName, String columnDefault, TableInfo table) {
        if (typeName == null)
            return null;
        ColumnTypeInfo info = new ColumnTypeInfo();
        info.typeName = typeName;
        info.defaultValue = columnDefault;
        // A given baseType wins over typeName, and the text is lowercased so "VARCHAR" and
        // "varchar" match alike.
        String base = baseType == null ? typeName.toLowerCase() : baseType.toLowerCase();
        // A substring test, so varchar, bpchar and character varying all take this branch.
        if (base.contains("char")) {
            // The size is the modifier less 4, so a modifier of 24 gives "20". Without a modifier
            // above 4 the length is used, and failing that the size is "".
            info.typeSize = typeModifier > 4 ? String.valueOf(typeModifier - 4) : (typeLength > 0 ? String.valueOf(typeLength) : "");
        } else if (base.equals("numeric") || base.equals("decimal")) {
            // A modifier of 655366 less 4 is 655362, which is (10 << 16) | 2, so digits become
            // "10" and decimals "2". A modifier of 4 or less leaves both null.
            if (typeModifier > 4) {
                info.typeDigits = String.valueOf(((typeModifier - 4) >> 16) & 0xffff);
                info.typeDecimals = String.valueOf((typeModifier - 4) & 0xffff);
            }
        } else if (typeLength > 0) {
            // A length of zero or less leaves the size null.
            info.typeSize = String.valueOf(typeLength);
        }
        return info;
    }

    /**
     * Maps an interval code to "START,END". A single-unit interval ends with a comma, so its end
     * part is empty, and any other code gives null.
     */
    private static String interval(String code) {
        switch (code) {
            case "YR": return "YEAR,";
            case "YM": return "YEAR,MONTH";
            case "MO": return "MONTH,";
            case "DY": return "DAY,";
            case "DH": return "DAY,HOUR";
            case "DM": return "DAY,MINUTE";
            case "DS": return "DAY,SECOND";
            case "HR": return "HOUR,";
            case "HM": return "HOUR,MINUTE";
            case "HS": return "HOUR,SECOND";
            case "MI": return "MINUTE,";
            case "MS": return "MINUTE,SECOND";
            case "SC": return "SECOND,";
            default: return null;
        }
    }

    /** A Teradata column type code (CV, CF, I, D, TS, DY...) with its length, character type and UDT name. */
    public static ColumnTypeInfo resolve(DatabaseDialect dialect, String typeCode, int columnLength, int charType,
            String udtName, String defaultValue, String columnFormat) {
        if (typeCode == null)
            return null;
        // Trimmed so a code padded with spaces still matches, e.g. "I " is read as "I".
        String code = typeCode.trim();
        ColumnTypeInfo info = new ColumnTypeInfo();
        info.defaultValue = defaultValue;
        info.typeSize = "";
        // With character type 2 the length is halved, so 40 gives size "20"; any other character
        // type uses the length as is.
        int chars = charType == 2 ? columnLength / 2 : columnLength;
        // Only character types 1 and 2 add a character set clause; any other value leaves
        // typeAttributes null.
        String charSet = charType == 2 ? "CHARACTER SET UNICODE" : charType == 1 ? "CHARACTER SET LATIN" : null;
        // Looked up for every code, but used only in the default branch.
        String fields = interval(code);
        switch (code) {
            case "CV": info.typeName = "VARCHAR"; info.typeSize = String.valueOf(chars); info.typeAttributes = charSet; break;
            case "CF": info.typeName = "CHAR"; info.typeSize = String.valueOf(chars); info.typeAttributes = charSet; break;
            case "CO": info.typeName = "CLOB"; info.typeSize = String.valueOf(chars); info.typeAttributes = charSet; break;
            case "I1": info.typeName = "BYTEINT"; break;
            case "I2": info.typeName = "SMALLINT"; break;
            case "I": info.typeName = "INTEGER"; break;
            case "I8": info.typeName = "BIGINT"; break;
            case "D": info.typeName = "DECIMAL"; break;
            case "N": info.typeName = "NUMBER"; break;
            case "F": info.typeName = "FLOAT"; break;
            case "DA": info.typeName = "DATE"; break;
            case "AT": info.typeName = "TIME"; break;
            case "TS": info.typeName = "TIMESTAMP"; break;
            case "TZ": info.typeName = "TIME WITH TIME ZONE"; break;
            case "SZ": info.typeName = "TIMESTAMP WITH TIME ZONE"; break;
            // The byte types take the raw length, never halved by the character type.
            case "BF": info.typeName = "BYTE"; info.typeSize = String.valueOf(columnLength); break;
            case "BV": info.typeName = "VARBYTE"; info.typeSize = String.valueOf(columnLength); break;
            case "BO": info.typeName = "BLOB"; info.typeSize = String.valueOf(columnLength); break;
            case "PD": info.typeName = "PERIOD(DATE)"; break;
            case "PS": info.typeName = "PERIOD(TIMESTAMP)"; break;
            // A user-defined type takes its name from udtName, which is also stored as _name.
            case "UT": info.typeName = udtName; info._name = udtName; break;
            default:
                // An unknown code that is not an interval gives null rather than a partly filled
                // result.
                if (fields == null)
                    return null;
                // The -1 limit keeps the trailing empty part, so "DAY," splits into "DAY" and ""
                // and parts[1] exists. The result is start DAY and end null.
                String[] parts = fields.split(",", -1);
                info.typeName = "INTERVAL";
                info.intervalStart = parts[0];
                info.intervalEnd = parts[1].isEmpty() ? null : parts[1];
        }
        return info;
    }

    /** Precision of DECIMAL and NUMBER columns; empty for other types. */
    public static String resolveDigits(String typeCode, String totalDigits, String fractionalDigits) {
        // Both the code and the digits are trimmed, e.g. "D " with " 10" gives "10".
        return typeCode != null && (typeCode.trim().equals("D") || typeCode.trim().equals("N")) && totalDigits != null ? totalDigits.trim() : "";
    }

    /** Scale of DECIMAL and NUMBER columns; empty for other types or without digits. */
    public static String resolveDecimals(String typeCode, String typeDigits, String fractionalDigits) {
        // Scale follows only when a precision was found, so pass resolveDigits's result as
        // typeDigits.
        return typeDigits != null && !typeDigits.isEmpty() && fractionalDigits != null ? fractionalDigits.trim() : "";
    }
}
