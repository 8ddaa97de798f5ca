package fuck; public class WorksheetListPanel {}
