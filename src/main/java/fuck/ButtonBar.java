package fuck;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * A right-aligned row of buttons; an Action item becomes a button, a component is added as it is.
 */
public class ButtonBar extends JPanel {

    public ButtonBar(Object... items) {
        this(null, items);
    }

    public ButtonBar(Border border, Object[] items) {
        super(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        setBorder(border);
        for (Object item : items) {
            add(item instanceof Action ? new JButton((Action) item) : (java.awt.Component) item);
        }
    }

    /** The button of the action; null when there is none. */
    public JButton getButton(Action action) {
        for (java.awt.Component component : getComponents()) {
            if (component instanceof JButton && ((JButton) component).getAction() == action) {
                return (JButton) component;
            }
        }
        return null;
    }
}
