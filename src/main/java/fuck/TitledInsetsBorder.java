/*
 * Nests three borders: an empty border of the outer insets goes outside a titled frame, and that
 * pair wraps an empty border of the inner insets, which pads the content inside the frame.
 */
package fuck;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.CompoundBorder;

/** A titled border with outer and inner insets. */
public class TitledInsetsBorder extends CompoundBorder {
    public TitledInsetsBorder(String title, Insets outer, Insets inner) {
        super(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(outer.top, outer.left, outer.bottom, outer.right),
                BorderFactory.createTitledBorder(title)),
                BorderFactory.createEmptyBorder(inner.top, inner.left, inner.bottom, inner.right));
    }
}
