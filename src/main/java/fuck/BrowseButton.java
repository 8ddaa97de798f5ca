package fuck;

import javax.swing.JButton;

/** A dialog's push button. */
public class BrowseButton extends JButton {
    public BrowseButton(String text) {
        super(text);
    }

    /** A button of the action; an '&amp;' in the action's name marks the mnemonic letter. */
    public BrowseButton(javax.swing.Action action) {
        super(action);
        String name = getText();
        int mark = name == null ? -1 : name.indexOf('&');
        if (mark >= 0 && mark + 1 < name.length()) {
            setText(name.replaceFirst("&", ""));
            setMnemonic(Character.toUpperCase(name.charAt(mark + 1)));
        }
    }
}
