package fuck;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** When a worksheet's main area is resized its title row is laid out again for the new width. */
public final class MainResizeHandler extends ComponentAdapter {
	private final WorksheetPanel panel;

	public MainResizeHandler(WorksheetPanel panel) {
		this.panel = panel;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		panel.getTitleBox().getComponent().revalidate();
	}
}
