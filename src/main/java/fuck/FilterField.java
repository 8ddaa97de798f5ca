package fuck;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** The text a filtered table shows only the rows holding; getPanel gives it with its label. */
public class FilterField extends JTextField {
    private final JPanel panel = new JPanel(new BorderLayout(5, 0));

    public FilterField() {
        super(15);
        panel.add(new JLabel(Messages.get("FilterField.label", "Filter:")), BorderLayout.WEST);
        panel.add(this, BorderLayout.CENTER);
    }

    public JPanel getPanel() {
        return panel;
    }

    public JTextField getTextField() {
        return this;
    }
}
