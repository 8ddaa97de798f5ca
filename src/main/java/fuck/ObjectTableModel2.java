package fuck;

/** Another name of {@link BaseTableModel}. */
public class ObjectTableModel2 extends BaseTableModel {
}
