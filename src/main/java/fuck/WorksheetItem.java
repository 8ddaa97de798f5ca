package fuck; public class WorksheetItem {}
