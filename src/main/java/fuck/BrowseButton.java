package fuck;

import javax.swing.JButton;

/** A dialog's push button. */
public class BrowseButton extends JButton {
    public BrowseButton(String text) {
        super(text);
    }
}
