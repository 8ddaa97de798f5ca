package fuck;

/**
 * Settings of the Excel export: the longest text written into one cell.
 */
public final class ExcelExportSettings {
    private static int maxCellLength = 32767;

    public static int getMaxCellLength() {
        return maxCellLength;
    }

    public static void setMaxCellLength(int length) {
        maxCellLength = length;
    }
}
