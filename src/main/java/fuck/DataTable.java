package fuck; public class DataTable {}
