package fuck;

import java.util.List;

/** A group of series drawn side by side by one renderer, by their column indexes in the model. */
public final class ChartRowItem {
    private final List<Integer> columnIndexes;

    public ChartRowItem(List<Integer> columnIndexes) {
        this.columnIndexes = columnIndexes;
    }

    public List<Integer> getColumnIndexes() {
        return columnIndexes;
    }
}
