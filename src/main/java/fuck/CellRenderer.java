package fuck; public class CellRenderer {}
