package fuck;

import java.awt.GridLayout;

/** A dashboard column: its items or rows stacked top to bottom. */
public class ColumnPane extends PanePanel {
    public ColumnPane(int gap, DashPanel owner) {
        super(new GridLayout(0, 1, 0, gap), owner);
    }
}
