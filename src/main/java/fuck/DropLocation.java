package fuck;

/** Where on a shelf a drop falls: the column it replaces (-1: none) and the label there (null: none). */
public class DropLocation {
    private final int columnIndex;
    private final LabelHolder labelHolder;

    public DropLocation(int columnIndex, LabelHolder labelHolder) {
        this.columnIndex = columnIndex;
        this.labelHolder = labelHolder;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public LabelHolder getLabelHolder() {
        return labelHolder;
    }
}
