package fuck; public class WorksheetEdit {}
