package fuck;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import javax.swing.JPanel;

/**
 * The row holding a worksheet's title. It is as wide as the main area it stands in, so that the
 * title wraps there instead of widening the sheet.
 */
public class TitleRowPanel extends JPanel {
	private final Component owner;

	public TitleRowPanel(WorksheetPanel panel, LayoutManager layout, Component owner) {
		super(layout);
		this.owner = owner;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		if (owner.getWidth() > 0) {
			d.width = owner.getWidth();
		}
		return d;
	}
}
