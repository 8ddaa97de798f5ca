package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * A Swing action whose work is in action(). An '&amp;' in the name marks the mnemonic letter
 * that follows it.
 */
public abstract class NamedAction extends AbstractAction {

    protected NamedAction() {
    }

    protected NamedAction(String name) {
        this(name, null);
    }

    protected NamedAction(Icon icon) {
        this(null, icon);
    }

    protected NamedAction(String name, Icon icon) {
        super(name == null ? null : name.replaceFirst("&(?=.)", ""), icon);
        int mark = name == null ? -1 : name.indexOf('&');
        if (mark >= 0 && mark + 1 < name.length()) {
            putValue(MNEMONIC_KEY, (int) Character.toUpperCase(name.charAt(mark + 1)));
        }
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        action();
    }

    public abstract void action();
}
