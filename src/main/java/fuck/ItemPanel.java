package fuck;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The panel of a worksheet item: a chart view of the sheet's model, made by the window's dashboard
 * manager and following the model's changes. Without a dashboard manager it shows the sheet's name.
 */
public class ItemPanel extends JPanel {
    private final Worksheet sheet;
    private WorksheetItem item;
    private ChartView chart;

    public ItemPanel(Worksheet sheet) {
        super(new BorderLayout());
        this.sheet = sheet;
        setBackground(Color.WHITE);
    }

    final void setItem(WorksheetItem item) {
        this.item = item;
    }

    public final boolean isPanelSelected() {
        return item != null && item.isSelected();
    }

    public final void recreate() {
        WorksheetPanel wp = sheet.getPanel();
        DashboardManager dash = wp == null ? null : wp.getDashboard();
        if (chart == null && dash != null) {
            removeAll();
            chart = dash.createChartView();
            add(chart, BorderLayout.CENTER);
            wp.getModel().addPropertyChangeListener(chart);
        }
        if (chart != null && wp != null) {
            chart.setModel(wp.getModel());
        } else if (getComponentCount() == 0) {
            add(new JLabel(sheet.getName(), SwingConstants.CENTER), BorderLayout.CENTER);
        }
        refreshAll();
    }

    /** The sheet's chart view on the dashboard, null without a dashboard manager. */
    public final ChartView getChartView() {
        return chart;
    }

    public final void refreshAll() {
        revalidate();
        repaint();
    }
}
