package fuck; public class DashboardPage {}
