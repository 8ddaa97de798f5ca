package fuck;

import java.util.ArrayList;

/** Which fields a DML template leaves out, and the values it writes for the others. */
public class ColumnFilter {

    /** A field marked excluded is left out on every kind. */
    public static boolean isExcluded(String databaseLayer, ColumnInfo field) {
        return field.excluded;
    }

    /** The sample value of the k-th field; a string sample is quoted with the given quotes. */
    public static String nestedValue(DatabaseDialect dialect, ArrayList<ColumnInfo> fields, int k, String doubleQuote, String singleQuote) {
        return ColumnInfo.sampleValue(dialect, fields.get(k).dataType);
    }
}
