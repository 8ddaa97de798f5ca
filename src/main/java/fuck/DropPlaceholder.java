package fuck;

import javax.swing.Icon;
import javax.swing.JLabel;

/** Holds the slot where a dragged dashboard item will be dropped. */
final class DropPlaceholder extends JLabel implements ContentComponent {
    DropPlaceholder(Icon icon) {
        super(icon);
    }
}
