package fuck;

import java.awt.Color;

/** Repaints the component of a colour renderer when its colour source changes. */
final class ColorChangeHandler implements ColorListener {
    private final ColorListCellRenderer renderer;

    ColorChangeHandler(ColorListCellRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void colorChanged(Color color) {
        renderer.component.repaint();
    }
}
