package fuck;

import javax.swing.JLabel;

/** A label whose border draws icons beside its text ({@link IconBorder}). */
public class StyledLabel extends JLabel {
}
