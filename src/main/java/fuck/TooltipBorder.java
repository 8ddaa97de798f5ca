package fuck;

import java.awt.Insets;

import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/** A titled frame with space outside and inside it. */
final class TooltipBorder extends CompoundBorder {
    TooltipBorder(String title, Insets outside, Insets inside) {
        super(new EmptyBorder(outside), new CompoundBorder(new TitledBorder(title), new EmptyBorder(inside)));
    }
}
