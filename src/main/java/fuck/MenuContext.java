package fuck;

import java.awt.event.ActionListener;

/**
 * Receives the commands of menus, buttons and tree popups, and runs them against its source
 * window.
 */
public interface MenuContext extends ActionListener {

    void setSource(ActionContext source);

    ActionContext getSource();
}
