package fuck;

import javax.swing.Action;
import javax.swing.JButton;

/** The button beside a field that picks its value. */
public final class BrowseButton extends JButton {
    public BrowseButton(Action action) {
        super(action);
    }
}
