package fuck;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * A menu entry that sends its command string to the handler when chosen.
 */
public class AxisAction extends JMenuItem {

    public AxisAction(String text, Icon icon, MenuContext handler, String command) {
        super(text, icon);
        setActionCommand(command);
        if (handler != null) {
            addActionListener(handler);
        }
    }

    public AxisAction(String text, MenuContext handler, String command) {
        this(text, null, handler, command);
    }

    public AxisAction(Action action) {
        super(action);
    }
}
