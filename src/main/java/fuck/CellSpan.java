package fuck;

/**
 * The pivot cell of a field: the grid cell it spans and its index among the fields of its kind,
 * such as the geographic fields numbered for a map.
 */
public class CellSpan extends com.jidesoft.grid.CellSpan {
    private int index = -1;

    public CellSpan() {
        super(0, 0, 1, 1);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
