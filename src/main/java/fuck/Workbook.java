package fuck; public class Workbook {}
