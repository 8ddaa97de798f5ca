package fuck;

import java.awt.Dimension;

/** The widths the registration panels share: of a label column and of a button. */
public class LayoutMetrics {
    private final int labelWidth;
    private final Dimension buttonSize;

    public LayoutMetrics(int labelWidth, Dimension buttonSize) {
        this.labelWidth = labelWidth;
        this.buttonSize = buttonSize;
    }

    public int getLabelWidth() {
        return labelWidth;
    }

    public Dimension getButtonSize() {
        return buttonSize;
    }
}
