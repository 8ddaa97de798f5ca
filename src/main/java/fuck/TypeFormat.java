package fuck;

/** The length part of a column type as a tree label shows it. */
public class TypeFormat {
    /** "(length)" for character and binary types, "(precision, scale)" for exact numbers, else "". */
    public static String formatSizeSuffix(DatabaseDialect dialect, String typeName, String length, String precision, String scale,
            String unit, String extra) {
        String t = typeName == null ? "" : typeName.toUpperCase();
        if (t.equals("DECIMAL") || t.equals("NUMERIC")) {
            return precision == null || precision.isEmpty() ? "" : "(" + precision + (scale == null || scale.isEmpty() ? "" : ", " + scale) + ")";
        }
        boolean sized = t.contains("CHAR") || t.contains("BINARY") || t.equals("GRAPHIC") || t.equals("VARGRAPHIC");
        if (!sized || length == null || length.isEmpty() || length.equals("0")) {
            return "";
        }
        return "(" + (length.equals("-1") ? "max" : length) + ")";
    }

    public static String sizeSuffix(DatabaseDialect dialect, String typeName, String size, String precision, String scale,
            String unit, String extra) {
        return formatSizeSuffix(dialect, typeName, size, precision, scale, unit, extra);
    }
}
