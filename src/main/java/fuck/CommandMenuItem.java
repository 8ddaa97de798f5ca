package fuck;

import java.awt.event.ActionListener;

/**
 * AxisAction under the name the data label menu uses: an entry sending its command to the handler.
 */
public class CommandMenuItem extends AxisAction {

    public CommandMenuItem(String text, ActionListener handler, String command) {
        super(text, handler, command);
    }
}
