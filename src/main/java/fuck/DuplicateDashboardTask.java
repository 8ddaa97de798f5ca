package fuck; public class DuplicateDashboardTask {}
