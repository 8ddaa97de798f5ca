package fuck;

import java.awt.event.ActionListener;

/**
 * Receives the commands of menus, buttons and tree popups, and runs them against its source
 * window. A context given as a plain listener has no source window.
 */
public interface MenuContext extends ActionListener {

    default void setSource(ActionContext source) {
    }

    default ActionContext getSource() {
        return null;
    }
}
