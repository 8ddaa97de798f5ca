package fuck;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A titled panel of caption / value rows, one under the other. A subclass adds its rows in
 * initComponents.
 */
public abstract class DetailsPanel extends JPanel {
    private int row;

    protected DetailsPanel(String caption) {
        super(new GridBagLayout());
        setBorder(BorderFactory.createTitledBorder(caption));
    }

    public abstract void initComponents();

    /** A row of the caption and its value. */
    @Override
    public Component add(String caption, Component value) {
        add(new JLabel(caption), (JComponent) value);
        return value;
    }

    public void add(JLabel label, JComponent value) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row++;
        c.insets = new Insets(2, 5, 2, 5);
        c.anchor = GridBagConstraints.NORTHWEST;
        super.add(label, c);
        c.gridx = 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        super.add(value, c);
    }
}
