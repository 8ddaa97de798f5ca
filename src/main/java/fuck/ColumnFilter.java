package fuck;

public class ColumnFilter {
}
