package fuck;

/** Another name of {@link BaseTableModel}. */
public class ColumnListModel extends BaseTableModel {
}
