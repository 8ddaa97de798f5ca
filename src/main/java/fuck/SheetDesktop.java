package fuck;

/** The desktop of a query sheet, where each table of the query has its frame. */
public interface SheetDesktop {
    void updateLayout();
}
