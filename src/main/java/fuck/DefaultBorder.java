package fuck;

import javax.swing.border.EmptyBorder;

/** The border of a label that is not highlighted: the room the highlight outline takes. */
public class DefaultBorder extends EmptyBorder {
    public DefaultBorder() {
        super(2, 2, 2, 2);
    }
}
