package fuck;

import com.jidesoft.swing.JideSplitPane;

/** A row of a dashboard column: its items side by side. */
public class RowPane extends JideSplitPane {
    final DashPanel owner;

    public RowPane(int gap) {
        this(gap, null);
    }

    public RowPane(int gap, DashPanel owner) {
        super(HORIZONTAL_SPLIT);
        this.owner = owner;
        setDividerSize(gap);
        setShowGripper(false);
        setOpaque(false);
    }
}
