package fuck; public class DashboardManager {}
