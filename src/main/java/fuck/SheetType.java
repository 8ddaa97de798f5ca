package fuck;

/** The kind of a sheet of a workbook. */
public enum SheetType {
    Dashboard, Worksheet
}
