package fuck;

/** Which sheets of a workbook an export takes. */
public enum SheetScope {
    AllSheets,
    ActiveSheet,
    SelectedSheets
}
