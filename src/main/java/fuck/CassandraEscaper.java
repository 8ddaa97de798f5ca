package fuck;

import java.util.List;

/** Cassandra column building for the metadata loaders. */
public class CassandraEscaper {
    /** Set to have missing tables logged. */
    public static boolean trace;

    public static boolean isTraceOn() {
        return trace;
    }

    /** Adds one column per record, in record order; the kind (partition_key, clustering, regular...) is kept. */
    public static void loadColumns(DatabaseDialect dialect, TableInfo table, List<ColumnRecord> records) {
        for (ColumnRecord record : records) {
            ColumnInfo column = new ColumnInfo(ColumnInfo.lookupType(dialect, record.dataType, null), record.columnName,
                record.dataType, "partition_key".equals(record.kind) || "clustering".equals(record.kind) ? "NO" : "YES");
            column._tableName = record.tableName;
            column.keyType = record.kind;
            table.addColumn(column);
        }
    }

    /** The names of a JSON list such as ["id","ts"]; blank or [] gives an empty list. */
    public static List<String> parseNames(String text) {
        List<String> names = new java.util.ArrayList<>();
        if (text == null) return names;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(text);
        while (m.find()) names.add(m.group(1).replace("\\\"", "\""));
        return names;
    }

    private static final java.util.Map<String, String> CQL_NAMES = new java.util.HashMap<>();
    static {
        String[][] names = {{"AsciiType", "ascii"}, {"LongType", "bigint"}, {"BytesType", "blob"}, {"BooleanType", "boolean"},
            {"CounterColumnType", "counter"}, {"DecimalType", "decimal"}, {"DoubleType", "double"}, {"FloatType", "float"},
            {"InetAddressType", "inet"}, {"Int32Type", "int"}, {"UTF8Type", "text"}, {"TimestampType", "timestamp"},
            {"DateType", "timestamp"}, {"UUIDType", "uuid"}, {"TimeUUIDType", "timeuuid"}, {"IntegerType", "varint"},
            {"ShortType", "smallint"}, {"ByteType", "tinyint"}, {"SimpleDateType", "date"}, {"TimeType", "time"}};
        for (String[] n : names) CQL_NAMES.put(n[0], n[1]);
    }

    /** The class name without its package. */
    private static String shortName(String className) {
        return className.substring(className.lastIndexOf('.') + 1).trim();
    }

    /** The parameter list of Outer(a,b(c),d), split at its top-level commas. */
    private static List<String> params(String text) {
        List<String> parts = new java.util.ArrayList<>();
        int depth = 0, start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '(') depth++;
            else if (c == ')') depth--;
            else if (c == ',' && depth == 0) { parts.add(text.substring(start, i).trim()); start = i + 1; }
        }
        if (start < text.length()) parts.add(text.substring(start).trim());
        return parts;
    }

    /** The CQL type of one marshal class name, e.g. ReversedType(Int32Type) or MapType(UTF8Type,LongType). */
    public static CqlType parseType(String text) {
        String t = text == null ? "" : text.trim();
        int open = t.indexOf('(');
        String outer = shortName(open < 0 ? t : t.substring(0, open));
        List<String> inner = open < 0 ? new java.util.ArrayList<>() : params(t.substring(open + 1, t.lastIndexOf(')')));
        switch (outer) {
            case "ReversedType": {
                CqlType type = parseType(inner.get(0));
                return new CqlType(type.getType(), type.getKeyType(), type.getValueType(), true);
            }
            case "FrozenType":
                return parseType(inner.get(0));
            case "MapType":
                return new CqlType("map", parseType(inner.get(0)).getType(), parseType(inner.get(1)).getType(), false);
            case "ListType":
                return new CqlType("list", parseType(inner.get(0)).getType(), null, false);
            case "SetType":
                return new CqlType("set", parseType(inner.get(0)).getType(), null, false);
            default:
                String name = CQL_NAMES.get(outer);
                return new CqlType(name != null ? name : outer.isEmpty() ? "blob" : outer, null, null, false);
        }
    }

    /** The types of a key validator or comparator: the parts of a CompositeType, or the one type. */
    public static List<CqlType> parseTypes(String text) {
        List<CqlType> types = new java.util.ArrayList<>();
        if (text == null || text.trim().isEmpty()) return types;
        String t = text.trim();
        int open = t.indexOf('(');
        if (open > 0 && shortName(t.substring(0, open)).equals("CompositeType")) {
            for (String part : params(t.substring(open + 1, t.lastIndexOf(')')))) {
                if (shortName(part).startsWith("ColumnToCollectionType")) continue;
                types.add(parseType(part));
            }
        } else {
            types.add(parseType(t));
        }
        return types;
    }

    // the table writer's CQL literals
    /** A text value as a CQL string literal. */
    public static String escapeTextValue(String value) {
        return "'" + value.replace("'", "''") + "'";
    }

    /** A blob value as a CQL hex literal. */
    public static String escapeBytesValue(String value) {
        return value.startsWith("0x") ? value : "0x" + value;
    }

    /** A name value (ascii) as a CQL string literal. */
    public static String escapeNameValue(String value) {
        return escapeTextValue(value);
    }
}
