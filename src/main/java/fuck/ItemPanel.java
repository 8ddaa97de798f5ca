package fuck;

import com.torsalor.bistudio.model.BISelectionType;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.SelectionItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The panel of a worksheet item: a chart view of the sheet's model, made by the window's dashboard
 * manager and following the model's changes. Without a dashboard manager it shows the sheet's name.
 * It is the worksheet as the dashboard's worksheet menu works on it (Dashboard, PageSheet), which a
 * right-click on it or on its item's frame shows; a click on its chart selects marks (ItemMouseListener).
 */
public class ItemPanel extends JPanel implements Dashboard, PageSheet {
    private final Worksheet sheet;
    private WorksheetItem item;
    private ChartView chart;
    private final ItemMouseListener mouse = new ItemMouseListener(this);

    public ItemPanel(Worksheet sheet) {
        super(new BorderLayout());
        this.sheet = sheet;
        setBackground(Color.WHITE);
        addMouseListener(mouse);
    }

    final void setItem(WorksheetItem item) {
        this.item = item;
    }

    public final boolean getTitleVisible() {
        return item.isTitleVisible();
    }

    public final void setTitleShown(boolean shown) {
        item.setTitleVisible(shown, true);
    }

    public final DashboardPage getPage() {
        return item;
    }

    public final Worksheet getWorksheet() {
        return sheet;
    }

    public final void navigateTo() {
        sheet.getWindow().selectView(sheet);
    }

    public final SheetView getSheetView() {
        return sheet;
    }

    public final DashboardView getSheetContext() {
        return item.getPane().getView();
    }

    public final void removeFrom(DashboardPage page) {
        getSheetContext().removeSheet(page.getWorksheet());
    }

    /**
     * Selects the marks of the chart's group at the point (none off the bars) as the sheet's
     * selection, the only one in the workbook, runs the dashboard's filter actions on it and draws
     * the dashboard's charts again (their highlight).
     */
    final void selectMarksAt(int x, int y) {
        List<Object> key = chart.getGroupKeyAt(x, y);
        List<DataField> fields = sheet.getPanel().getModel().getShelfModel().getGroupFields();
        for (Worksheet other : sheet.getWorkbook().getWorksheets()) {
            other.getSettings().getSelection().reset();
        }
        if (key != null) {
            Map<String, Object> values = new HashMap<>();
            for (int i = 0; i < fields.size() && i < key.size(); i++) {
                values.put(fields.get(i).getName(), key.get(i));
            }
            sheet.getSettings().getSelection().select(BISelectionType.Mark, Collections.singletonList(new SelectionItem(values)));
        }
        DashboardView view = getSheetContext();
        view.getFilter().handle(view);
        view.refreshHighlights();
        view.getModel().getItemDockManager().refreshAll();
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
            chart.addMouseListener(mouse);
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
