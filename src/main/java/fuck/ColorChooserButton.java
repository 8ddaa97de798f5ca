package fuck;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * A colour chooser shown as a fill style combo: it names the colour beside its swatch, and opening
 * it asks for another colour, which its colour listeners are told. With showReset no colour reads
 * as automatic.
 */
public class ColorChooserButton extends FillStyleCombo implements ComponentProvider {
    public ColorChooserButton(Color color, boolean showTransparency, boolean showReset) {
        super(color, showReset);
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    /** Shows the colour without telling the listeners. */
    @Override
    public void setSelectedColor(Color color) {
        super.setSelectedColor(color);
        repaint();
    }
}
