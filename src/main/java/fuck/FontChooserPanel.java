package fuck;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * In-cell font editor: a text field holding the font as "Family-STYLE-size" (Enter accepts) and a
 * button that cancels. A change of the chosen font is announced as property "selectedFont".
 */
final class FontChooserPanel extends JPanel {
    final JTextField fontField = new JTextField();
    private Font selected;

    FontChooserPanel(AbstractAction okAction, AbstractAction cancelAction, Font font) {
        super(new BorderLayout());
        this.selected = font;
        fontField.addActionListener(okAction);
        JButton cancel = new JButton(cancelAction);
        cancel.setText("x");
        add(fontField, BorderLayout.CENTER);
        add(cancel, BorderLayout.EAST);
        updateDisplay();
    }

    Object getSelectedValue() {
        return selected;
    }

    void setSelectedValue(Object value) {
        Font old = selected;
        selected = (Font) value;
        firePropertyChange("selectedFont", old, selected);
    }

    void updateDisplay() {
        fontField.setText(fontToString(selected));
    }

    /** The font typed in the field; text that names no style or size keeps plain 12. */
    Font getChosenFont() {
        String text = fontField.getText().trim();
        if (!text.isEmpty()) setSelectedValue(Font.decode(text));
        return selected;
    }

    String fontToString(Font font) {
        if (font == null) return "";
        String style = font.isBold() ? (font.isItalic() ? "BOLDITALIC" : "BOLD") : (font.isItalic() ? "ITALIC" : "PLAIN");
        return font.getFamily() + "-" + style + "-" + font.getSize();
    }
}
