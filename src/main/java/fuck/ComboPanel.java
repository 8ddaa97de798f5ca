package fuck;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * A panel of a combo box: an item the user chooses is recorded, then applied (the panel's
 * "selection" property changes); a reset sets the combo without applying. The combo's tooltip
 * shows the item chosen, which the combo may cut.
 */
public class ComboPanel extends JPanel {
    boolean resetting;
    private final JComboBox<Object> combo;
    private Object selected;
    private Object applied;

    public ComboPanel(Object[] items) {
        combo = new JComboBox<Object>(items);
        combo.addActionListener(new ComboSelectionListener(this));
        add(combo);
    }

    /** Sets the combo to the item without applying it. */
    public void reset(Object item) {
        resetting = true;
        try {
            combo.setSelectedItem(item);
            selected = item;
        } finally {
            resetting = false;
        }
    }

    void selectItem(Object item) {
        selected = item;
    }

    void applySelection() {
        Object old = applied;
        applied = selected;
        firePropertyChange("selection", old, applied);
    }

    void updateControls() {
        combo.setToolTipText(combo.getSelectedItem() == null ? null : String.valueOf(combo.getSelectedItem()));
    }

    /** The item last applied. */
    public Object getSelection() {
        return applied;
    }
}
