package fuck;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * When a worksheet's grid is resized and the sheet fits its cells to the width or height, the
 * pivot table works its cell sizes out again.
 */
public final class GridResizeHandler extends ComponentAdapter {
	private final WorksheetPanel panel;

	public GridResizeHandler(WorksheetPanel panel) {
		this.panel = panel;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		if (panel.getSheetModel().isFitWidth() || panel.getSheetModel().isFitHeight()) {
			panel.getPivotTable().refreshView();
		}
	}
}
