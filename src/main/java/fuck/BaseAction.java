package fuck;

import javax.swing.AbstractAction;

/** A Swing action whose work is in actionPerformed. */
public abstract class BaseAction extends AbstractAction {
}
