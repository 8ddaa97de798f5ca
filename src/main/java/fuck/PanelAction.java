package fuck;

import com.torsalor.bistudio.ToolPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** An action that shows or hides a tool panel; it shows as selected while isToggled. */
public abstract class PanelAction extends AbstractAction {
    private final ToolPanel panel;

    protected PanelAction(ToolPanel panel) {
        this.panel = panel;
    }

    public abstract boolean isToggled();

    /** Shows the panel when hidden and hides it when shown. */
    protected final void toggle() {
        panel.setVisible(!panel.isVisible());
        refreshState();
    }

    protected final void refreshState() {
        putValue(SELECTED_KEY, isToggled());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        toggle();
    }
}
