package fuck;

import java.awt.Component;

import javax.swing.JScrollPane;

/** A component in a scroll pane. */
public class ScrollWrapper extends JScrollPane {
    public ScrollWrapper(Component view) {
        super(view);
    }
}
