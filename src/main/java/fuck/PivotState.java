package fuck;

import java.util.ArrayList;
import java.util.List;

/**
 * What the worksheet's pivot grid holds when the pivot is edited: its fields in each area, in
 * their order, so that an undo puts them back.
 */
public class PivotState {
    private final List<String> rowFields;
    private final List<String> columnFields;
    private final List<String> dataFields;

    public PivotState(List<String> rowFields, List<String> columnFields, List<String> dataFields) {
        this.rowFields = new ArrayList<String>(rowFields);
        this.columnFields = new ArrayList<String>(columnFields);
        this.dataFields = new ArrayList<String>(dataFields);
    }

    public List<String> getRowFields() {
        return rowFields;
    }

    public List<String> getColumnFields() {
        return columnFields;
    }

    public List<String> getDataFields() {
        return dataFields;
    }
}
