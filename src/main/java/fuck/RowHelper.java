package fuck;

import com.torsalor.openapi.data.AQDataRow;

/** Questions about a row's values. */
public final class RowHelper {
    private RowHelper() {
    }

    /** Whether the column still holds the placeholder of a new row. */
    public static boolean isUnset(AQDataRow row, int index) {
        return row.get(index) == Placeholders.EMPTY;
    }
}
