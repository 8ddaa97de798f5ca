package fuck;

import javax.swing.JButton;

/** A dialog's small text button. */
public class BrowseButton extends JButton {

    public BrowseButton(String text) {
        super(text);
    }
}
