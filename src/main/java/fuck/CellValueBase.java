package fuck;

/** An exported cell: its value and how it is shown. */
public abstract class CellValueBase {
    public abstract Object getValue();

    /** A plain rendering: no pattern, leading alignment. */
    public CellRenderer createRenderer() {
        return new CellRenderer();
    }
}
