package fuck;

/** The Excel file formats: the binary workbook and the 2007 (xlsx) one. */
enum ExcelFormat {
    EXCEL,
    EXCEL2007
}
