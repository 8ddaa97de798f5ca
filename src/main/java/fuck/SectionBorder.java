package fuck;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/** A titled section of a dialog: a line with the title above, the margins outside and inside. */
public class SectionBorder extends CompoundBorder {
    public SectionBorder(String title, Insets outside, Insets inside) {
        super(BorderFactory.createCompoundBorder(new EmptyBorder(outside),
                BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.GRAY), title)), new EmptyBorder(inside));
    }
}
