package fuck; public class DashboardItem {}
