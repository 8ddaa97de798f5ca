package fuck;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;

/** A fixed (not floatable) toolbar whose buttons are found by their action command. */
public class ToolBarBase extends JToolBar {
    public ToolBarBase() {
        setFloatable(false);
    }

    /** The button whose action command is the one given, null when there is none. */
    public AbstractButton getToolButton(String command) {
        for (Component c : getComponents()) {
            if (c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand())) {
                return (AbstractButton) c;
            }
        }
        return null;
    }
}
