package fuck;

public class ColumnDdlWriter {
}
