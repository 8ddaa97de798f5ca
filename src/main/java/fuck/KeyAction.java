package fuck;

import javax.swing.KeyStroke;

/**
 * An action that a key binding can be tied to, known by its name.
 */
public class KeyAction {
    public final String actionName;
    public KeyStroke keyStroke;

    public KeyAction(String actionName) {
        this.actionName = actionName;
    }
}
