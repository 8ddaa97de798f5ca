package fuck;

import java.awt.Component;

import javax.swing.JSplitPane;

/**
 * A split pane whose divider stays at a ratio of its size.
 */
public class SplitPane extends JSplitPane {
    private double ratio = 0.5;

    public SplitPane(int orientation, Component first, Component second) {
        super(orientation, first, second);
    }

    public void setDividerRatio(float ratio) {
        this.ratio = ratio;
        setResizeWeight(ratio);
    }

    /** With proportional layout the divider keeps its ratio as the pane is resized. */
    public void setProportionalLayout(boolean proportional) {
        setResizeWeight(proportional ? ratio : 0);
        if (proportional) {
            addComponentListener(new java.awt.event.ComponentAdapter() {
                @Override
                public void componentResized(java.awt.event.ComponentEvent e) {
                    setDividerLocation(ratio);
                }
            });
        }
    }
}
