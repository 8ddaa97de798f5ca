package fuck;

import javax.swing.JButton;

/**
 * A dialog button.
 */
public class BrowseButton extends JButton {
    public BrowseButton(String text) {
        super(text);
    }
}
