package fuck;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;

import javax.swing.UIManager;

/**
 * The fonts rich text starts with.
 */
public final class FontDefaults {
    private FontDefaults() {
    }

    /** The family of the look and feel's label font, or the logical Dialog font. */
    public static String getDefaultFontFamily() {
        Font font = UIManager.getFont("Label.font");
        return font == null ? Font.DIALOG : font.getFamily();
    }

    public static String getDefaultFamily() {
        return getDefaultFontFamily();
    }

    /** A list of the font families installed here, the default family selected. */
    public static JComboBox createFontComboBox() {
        JComboBox<String> comboBox = new JComboBox<>(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        comboBox.setSelectedItem(getDefaultFontFamily());
        return comboBox;
    }
}
