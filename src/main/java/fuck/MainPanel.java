package fuck;

import java.awt.LayoutManager;
import javax.swing.JPanel;

/** The main area of a worksheet: its title row above the grid, dirty and chart cards. */
public class MainPanel extends JPanel {
	public MainPanel(WorksheetPanel panel, LayoutManager layout) {
		super(layout);
		setName("main"); //$NON-NLS-1$
	}
}
