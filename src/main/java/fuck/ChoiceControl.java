package fuck;

import java.awt.Component;
import javax.swing.JPopupMenu;

/** A control whose arrow button shows a popup menu under its invoker. */
public abstract class ChoiceControl {
    protected JPopupMenu popup;
    protected Component invoker;
}
