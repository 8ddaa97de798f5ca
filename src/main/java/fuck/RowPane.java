package fuck;

import java.awt.GridLayout;

/** A row of a dashboard column: its items side by side. */
public class RowPane extends PanePanel {
    public RowPane(int gap) {
        this(gap, null);
    }

    public RowPane(int gap, DashPanel owner) {
        super(new GridLayout(1, 0, gap, 0), owner);
    }
}
