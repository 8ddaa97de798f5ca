package fuck;

import com.jidesoft.swing.JideButton;

import javax.swing.Icon;

/** A toolbar button: its text, icon, tooltip and action command; a click reaches the owner. */
public class ToolBarButton extends JideButton {
    public ToolBarButton(String text, Icon icon, String command, ToolBarCommandHandler owner, String toolTip) {
        super(text, icon);
        setActionCommand(command);
        setToolTipText(toolTip);
        setFocusable(false);
        if (owner != null) {
            addActionListener(owner);
        }
    }
}
