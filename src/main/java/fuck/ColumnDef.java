package fuck;

/** Another name of the grid {@link ColumnSpec}. */
public class ColumnDef extends ColumnSpec {
    public ColumnDef(String name, int width, Class type) {
        super(name, width, type);
    }
}
