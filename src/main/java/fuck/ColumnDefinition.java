package fuck;

/** A grid column that may be editable. */
public class ColumnDefinition extends ColumnSpec {
    public ColumnDefinition(String name, int width, Class type, boolean editable) {
        super(name, width, type);
        this.editable = editable;
    }
}
