package fuck;

import javax.swing.Action;
import javax.swing.JButton;

/** A dialog's push button: its text, or the action it runs. */
public class BrowseButton extends JButton {
    /** An "&" in the text marks the button's mnemonic letter. */
    public BrowseButton(String text) {
        super(text.replace("&", ""));
        int mnemonic = text.indexOf('&');
        if (mnemonic >= 0 && mnemonic + 1 < text.length()) {
            setMnemonic(text.charAt(mnemonic + 1));
        }
    }

    public BrowseButton(Action action) {
        super(action);
    }

    public BrowseButton(String text, Action action) {
        this(text);
        addActionListener(action);
    }
}
