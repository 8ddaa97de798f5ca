package fuck;

import javax.swing.table.TableModel;

/**
 * Makes the tables of the compare's dialogs.
 */
public final class DialogFactory {
    private static final DialogFactory instance = new DialogFactory();

    public static DialogFactory getInstance() {
        return instance;
    }

    /**
     * A scrolled table of the model, sortable when asked, with the given column titles.
     */
    public HistoryTablePane createTablePane(TableModel model, boolean sortable, String[] columns) {
        HistoryTablePane pane = new HistoryTablePane(model);
        pane.getMainTable().setAutoCreateRowSorter(sortable);
        for (int i = 0; i < columns.length && i < pane.getMainTable().getColumnCount(); i++) {
            pane.getMainTable().getColumnModel().getColumn(i).setHeaderValue(columns[i]);
        }
        return pane;
    }
}
