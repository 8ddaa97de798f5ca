package fuck;

import com.torsalor.bistudio.ChartEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * A Swing action whose work is in actionPerformed: its own, or that of the listeners its maker
 * gave it. Without a name put on it, it is named by its label.
 */
public abstract class BaseAction extends AbstractAction {
    private final List<ActionListener> listeners = new ArrayList<ActionListener>();
    private ChartEditor window;

    protected BaseAction() {
    }

    protected BaseAction(ChartEditor window) {
        this.window = window;
    }

    public final ChartEditor getWindow() {
        return window;
    }

    /** The text the action shows. */
    public String getLabel() {
        return null;
    }

    @Override
    public Object getValue(String key) {
        Object value = super.getValue(key);
        return NAME.equals(key) && value == null ? getLabel() : value;
    }

    public final void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    public void actionPerformed(ActionEvent e) {
        for (ActionListener listener : new ArrayList<ActionListener>(listeners)) {
            listener.actionPerformed(e);
        }
    }
}
