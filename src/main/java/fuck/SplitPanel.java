package fuck;

import java.awt.Component;

import javax.swing.JSplitPane;

/** Two components split by a movable divider; orientation 1 puts them one above the other. */
public class SplitPanel extends JSplitPane {

    public SplitPanel(int orientation, Component first, Component second) {
        super(orientation == 1 ? VERTICAL_SPLIT : HORIZONTAL_SPLIT, first, second);
        setResizeWeight(0.7);
    }
}
