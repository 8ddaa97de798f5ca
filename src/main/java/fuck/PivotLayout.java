package fuck;

import java.util.HashMap;
import java.util.Map;

/** Sizes a user gave the worksheet's pivot grid, for an undo: the row header columns' widths by index. */
public class PivotLayout {
    private final Map<Integer, Integer> columnWidths;

    public PivotLayout(Map<Integer, Integer> columnWidths) {
        this.columnWidths = new HashMap<Integer, Integer>(columnWidths);
    }

    public Map<Integer, Integer> getColumnWidths() {
        return columnWidths;
    }
}
