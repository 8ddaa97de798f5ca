/*
 * Builds one properties panel from the source's settings and, on each click, opens a new 450 by
 * 300 ExtendedPropertiesDialog over the enclosing frame that shows that same panel; the dialog's
 * execute writes a copy of the edited settings back through setValue.
 */
package fuck;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Opens a source's extended properties dialog; its value is the settings the dialog gave last.
 */
public class ExtendedPropertiesButton extends JButton {
    final ExtendedPropertiesSource source;
    final ExtendedPropertiesPanel propertiesPanel;
    private Object value;

    public ExtendedPropertiesButton(ExtendedPropertiesSource source) {
        super(Messages.get("ExtendedPropertiesButton.Text", "Extended Properties..."));
        this.source = source;
        // Built once, so edits left in the panel carry over from one opening of the dialog to the
        // next.
        this.propertiesPanel = new ExtendedPropertiesPanel(source.getSettings());
        addActionListener(e -> new ExtendedPropertiesDialog(this, (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this), 450, 300).setVisible(true));
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
