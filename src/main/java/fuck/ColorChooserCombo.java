package fuck;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;

/**
 * A list of the palette's colours; showColorChooserDialog picks any other colour. With
 * showReset the list starts with no colour (reset to automatic).
 */
public class ColorChooserCombo extends JComboBox<Color> {
    public ColorChooserCombo(boolean showTransparency, boolean showReset) {
        if (showReset) {
            addItem(null);
        }
        for (Color color : new ColorPalette().getPossibleColors()) {
            addItem(color);
        }
    }

    public Color getSelectedColor() {
        return (Color) getSelectedItem();
    }

    public void setSelectedColor(Color color) {
        // Through the model, which keeps a colour that is not in the list (the combo would ignore it).
        getModel().setSelectedItem(color);
    }

    /** Asks for a colour, starting from the one given; the colour chosen is selected, null if cancelled. */
    public Color showColorChooserDialog(Component component, String title, Color selColor) {
        Color color = JColorChooser.showDialog(component, title, selColor);
        if (color != null) {
            setSelectedColor(color);
        }
        return color;
    }
}
