package fuck;

import javax.swing.border.AbstractBorder;

/** The border of a {@link StyledLabel}; it draws nothing itself and has no insets. */
public class LabelBorder extends AbstractBorder {
    public LabelBorder(StyledLabel label) {
    }
}
