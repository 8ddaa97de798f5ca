package fuck; public class WorksheetEntry {}
