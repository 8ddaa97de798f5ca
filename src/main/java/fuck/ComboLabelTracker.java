package fuck;

import javax.swing.JLabel;

/** Remembers the label a combo's renderer last drew with the check mark (the selected item). */
public class ComboLabelTracker {
    private JLabel label;

    public void setLabel(JLabel label) {
        this.label = label;
    }

    public JLabel getLabel() {
        return label;
    }
}
