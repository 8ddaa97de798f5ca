package fuck;

import java.awt.Dimension;

import javax.swing.JButton;

/** Gives an extra button of a dialog's button row the width of the standard ones. */
public final class ButtonDecorator {
    /** The narrowest a dialog button is. */
    private static final int MIN_WIDTH = 80;

    private ButtonDecorator() {
    }

    public static void decorate(JButton button) {
        Dimension size = button.getPreferredSize();
        button.setPreferredSize(new Dimension(Math.max(MIN_WIDTH, size.width), size.height));
    }
}
