package fuck;

/** The length part of a column type as a tree label shows it. */
public final class TypeFormat {
    private TypeFormat() {
    }

    /** "(size)" for character and binary types of variable or fixed length, else "". */
    public static String sizeSuffix(DatabaseDialect dialect, String typeName, String size, String scale, String unit,
            String precision, String extra) {
        String t = typeName == null ? "" : typeName.toUpperCase();
        boolean sized = t.contains("CHAR") || t.contains("BINARY") || t.equals("GRAPHIC") || t.equals("VARGRAPHIC");
        if (!sized || size == null || size.isEmpty() || size.equals("0")) {
            return "";
        }
        return "(" + size + (scale == null || scale.isEmpty() ? "" : ", " + scale) + ")";
    }
}
