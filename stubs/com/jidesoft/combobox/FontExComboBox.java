/*
 * Stand-in for JIDE's commercial com.jidesoft.combobox.FontExComboBox (JIDE ComboBox is not
 * served): a plain Swing combo box of the installed font families.
 */
package com.jidesoft.combobox;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;

public class FontExComboBox extends JComboBox<String> {
    public FontExComboBox() {
        super(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
    }

    /** The chosen family at the given font's style and size (plain 12 when none is given). */
    public Font getSelectedFont(Font base) {
        String family = (String) getSelectedItem();
        if (base == null) base = new Font(Font.DIALOG, Font.PLAIN, 12);
        return family == null ? base : new Font(family, base.getStyle(), base.getSize());
    }

    public void setSelectedFont(Font font) {
        if (font != null) setSelectedItem(font.getFamily());
    }
}
