package fuck; public class DashboardPane {}
