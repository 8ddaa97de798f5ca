package fuck;

/** Sort orders of index columns, as IndexColumn numbers them. */
public class SortOrder {
    public static final int ASC = IndexColumn.ASC;
    public static final int DESC = IndexColumn.DESC;
}
