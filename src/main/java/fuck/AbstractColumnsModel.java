package fuck;

/** Another name of {@link BaseTableModel}. */
public class AbstractColumnsModel extends BaseTableModel {
}
