package fuck;

/** Another name of the grid {@link ColumnSpec}. */
public class TableColumnInfo extends ColumnSpec {
    public TableColumnInfo(String name, int width, Class type) {
        super(name, width, type);
    }
}
