package fuck;

/** Sort order of an index column. */
public final class SortOrder {
    public static final int ASC = IndexColumn.ASC;
    public static final int DESC = IndexColumn.DESC;

    private SortOrder() {
    }
}
