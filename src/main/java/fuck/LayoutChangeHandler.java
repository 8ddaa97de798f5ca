package fuck;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hears the changes of a worksheet's deck layout: the toolbar's shelf and legend toggles of a
 * shown sheet follow which decks are shown.
 */
public final class LayoutChangeHandler implements ChangeListener {
	private final WorksheetPanel panel;

	public LayoutChangeHandler(WorksheetPanel panel) {
		this.panel = panel;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (panel.getWindow() != null && panel.isShowing()) {
			panel.refreshToolbar();
		}
	}
}
