package fuck;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;

/**
 * The mouse on a worksheet on a dashboard. A right-click on its panel, chart or frame selects its
 * item and shows the dashboard's worksheet menu for it, with "Use as Filter" (the sheet is a
 * source of the dashboard's filter action) added; a click on its chart selects the marks there.
 */
final class ItemMouseListener extends MouseAdapter {
    private final ItemPanel panel;

    ItemMouseListener(ItemPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        showMenu(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        showMenu(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (!e.isPopupTrigger() && e.getButton() == MouseEvent.BUTTON1 && e.getComponent() == panel.getChartView() && isOnDashboard()) {
            panel.selectMarksAt(e.getX(), e.getY());
        }
    }

    private boolean isOnDashboard() {
        return ((WorksheetItem) panel.getPage()).getPane() != null;
    }

    private void showMenu(MouseEvent e) {
        if (e.isPopupTrigger() && isOnDashboard()) {
            DashboardView view = panel.getSheetContext();
            String sheet = panel.getWorksheet().getName();
            view.selectSheet(panel.getWorksheet());
            DashboardWorksheetMenu menu = new DashboardWorksheetMenu(panel);
            JCheckBoxMenuItem useAsFilter = new JCheckBoxMenuItem(Messages.get("ItemMouseListener.useAsFilter", "Use as Filter"),
                    view.getFilter().isSource(sheet));
            useAsFilter.addActionListener(event -> view.getFilter().setSource(view, sheet, useAsFilter.isSelected()));
            menu.addSeparator();
            menu.add(useAsFilter);
            menu.getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
