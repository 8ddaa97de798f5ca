package fuck;

import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * A menu entry that sends its command string to the handler when chosen.
 */
public class AxisAction extends JMenuItem {

    public AxisAction(String text, Icon icon, ActionListener handler, String command) {
        super(label(text), icon);
        setActionCommand(command);
        if (handler != null) {
            addActionListener(handler);
        }
    }

    public AxisAction(String text, ActionListener handler, String command) {
        this(text, null, handler, command);
    }

    public AxisAction(Action action) {
        super(action);
    }

    /** An entry that runs the action, under the text given (an '&' marks its mnemonic). */
    public AxisAction(String text, Icon icon, Action action) {
        super(action);
        setText(label(text));
        setIcon(icon);
    }

    /** An entry that runs the action, with the icon at the path (none for null). */
    public AxisAction(String text, String iconPath, Action action) {
        this(text, iconPath == null ? null : IconLoader.getIcon(iconPath), action);
    }

    public AxisAction(String text, Action action) {
        this(text, (Icon) null, action);
    }

    /** The text without the '&' that marks its mnemonic. */
    public static String label(String text) {
        return text == null ? null : text.replaceFirst("&(?=.)", "");
    }
}
