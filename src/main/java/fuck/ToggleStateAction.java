/*
 * A panel action in which activate and deactivate both call toggle, both setters ignore their flag
 * and only call refreshState, and isToggled reports false.
 */
package fuck;

import com.torsalor.bistudio.ToolPanel;

public final class ToggleStateAction extends PanelAction {

    ToolPanel panel;

    /**
     * Default Constructor.
     *
     * @param panel the panel to toggle.
     */
    public ToggleStateAction(ToolPanel panel) {
        super(panel);
    }

    @Override
    public final boolean isToggled() {
        // It returns false whatever the panel's state.
        return false;
    }

    public final void activate() {
        this.toggle();
    }

    /**
     * @param isActive ignored
     */
    public final void setActivated(boolean isActive) {
        this.refreshState();
    }

    public final void deactivate() {
        this.toggle();
    }

    /**
     * @param isDeactive ignored
     */
    public final void setDeactivated(boolean isDeactive) {
        this.refreshState();
    }
}
