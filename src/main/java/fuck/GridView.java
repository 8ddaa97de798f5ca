package fuck;

import com.torsalor.bistudio.model.ChartHost;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * The worksheet's grid card: its pivot grid in a scroll pane, the data table in the view, the row
 * and column header tables in the pane's headers. A change of the host or of the fields on the
 * rows or columns shelf pivots again (while the host updates at once, else at its update), once
 * for the changes that come together.
 */
public class GridView extends JPanel implements PropertyChangeListener, ListDataListener {
    private final JScrollPane scrollPane = new JScrollPane();
    private final ChartHost host;
    private final PivotTable pivotTable;
    private boolean refreshPending;

    public GridView(ChartHost host) {
        super(new BorderLayout());
        this.host = host;
        // The data table leaves the view see-through: the scroll pane's background shows round it.
        scrollPane.getViewport().setOpaque(false);
        add(scrollPane, BorderLayout.CENTER);
        pivotTable = new PivotTable(host, scrollPane);
    }

    public PivotTable getPivotTable() {
        return pivotTable;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /** Pivots the host's rows again by the shelves' fields. */
    public void refresh() {
        pivotTable.refreshView();
    }

    /**
     * Whether a change of the host is to show: the host's own update (data, layout) always, any
     * other change but the modified flag while the host updates at once.
     */
    static boolean isShown(ChartHost host, String change) {
        return "data".equals(change) || "layout".equals(change) || host.isAutoUpdate() && !"modified".equals(change);
    }

    public void propertyChange(PropertyChangeEvent e) {
        refreshLater(e.getPropertyName());
    }

    public void intervalAdded(ListDataEvent e) {
        refreshLater(null);
    }

    public void intervalRemoved(ListDataEvent e) {
        refreshLater(null);
    }

    public void contentsChanged(ListDataEvent e) {
        refreshLater(null);
    }

    private void refreshLater(String change) {
        if (isShown(host, change) && !refreshPending) {
            refreshPending = true;
            SwingUtilities.invokeLater(() -> {
                refreshPending = false;
                refresh();
            });
        }
    }
}
