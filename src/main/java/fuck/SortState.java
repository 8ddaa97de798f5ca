package fuck;

/** How a field of a text table orders its groups: 1 ascending, -1 descending, 0 not sorted. */
public class SortState {
    private final int sortOrder;

    public SortState(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /** The state of a pivot field (its groups 0 ascending, 1 descending, -1 as they come); none for a data field or none. */
    static SortState of(PivotField field) {
        return new SortState(field == null || field.getAreaType() == PivotCalculator.DATA || field.getSortOrder() < 0 ? 0 : field.getSortOrder() == 0 ? 1 : -1);
    }

    public boolean isSorted() {
        return sortOrder != 0;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
