/*
 * Stand-in for JIDE's commercial com.jidesoft.combobox.FontComboBox (JIDE ComboBox is not served):
 * the font family combo box, keeping the style and size of the font it was given.
 */
package com.jidesoft.combobox;

import java.awt.Font;

public class FontComboBox extends FontExComboBox {
    private Font font;

    public Font getSelectedFont() {
        return getSelectedFont(font);
    }

    @Override
    public void setSelectedFont(Font font) {
        this.font = font;
        super.setSelectedFont(font);
    }
}
