package fuck;

import javax.swing.JComponent;

/**
 * Select all, deselect all and invert selection of a component, under a label.
 */
public abstract class BaseActions {
    protected final String label;
    protected final JComponent domain;

    protected BaseActions(String label, JComponent domain) {
        this.label = label;
        this.domain = domain;
    }

    public abstract void selectAll();

    public abstract void deselectAll();

    public abstract void invertSelection();
}
