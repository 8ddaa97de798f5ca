package fuck;

public class ColumnSpec {
}
