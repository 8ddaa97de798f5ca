package fuck;

import javax.swing.Action;
import javax.swing.JButton;

/** A dialog's push button: its text, or the action it runs. */
public class BrowseButton extends JButton {
    public BrowseButton(String text) {
        super(text);
    }

    public BrowseButton(Action action) {
        super(action);
    }
}
