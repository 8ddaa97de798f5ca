package fuck; public class ReportView {}
