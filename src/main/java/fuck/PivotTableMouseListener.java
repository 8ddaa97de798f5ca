package fuck;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Shows a pivot data table's menu on the popup trigger, at press or release as the platform has it. */
final class PivotTableMouseListener extends MouseAdapter {
    final PivotDataTable table;

    PivotTableMouseListener(PivotDataTable table) {
        this.table = table;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        table.showPopupOnTrigger(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        table.showPopupOnTrigger(e);
    }
}
