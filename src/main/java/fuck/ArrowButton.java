package fuck;

import javax.swing.JButton;

/** The arrow button of a {@link ChoiceControl}. */
public class ArrowButton extends JButton {
}
