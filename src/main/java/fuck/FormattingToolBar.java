package fuck;

import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Objects;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * The formatting toolbar of a RichTextPanel: font family and size, bold, italic, underline, text
 * and background colour, alignment and clear. Each control sends its property ("FONT_FAMILY",
 * "TEXT_BOLD"...) to the listener; applyProperty shows a value without sending it. Each control is
 * named after its property.
 */
public final class FormattingToolBar extends JToolBar {
    private static final Integer[] SIZES = { 8, 9, 10, 11, 12, 14, 16, 18, 20, 24, 28, 36, 48, 72 };
    private static final String[] ALIGNMENTS = { "Left", "Center", "Right", "Justify" };

    private final PropertyChangeListener listener;
    private final JComboBox<String> family = new JComboBox<>(
            GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
    private final JComboBox<Integer> size = new JComboBox<>(SIZES);
    private final JToggleButton bold = new JToggleButton("B");
    private final JToggleButton italic = new JToggleButton("I");
    private final JToggleButton underline = new JToggleButton("U");
    private final JButton foreground = new JButton("A");
    private final JButton background = new JButton("Bg");
    private final JComboBox<String> alignment = new JComboBox<>(ALIGNMENTS);
    private final JButton clear = new JButton("Clear");
    private boolean applying;

    public FormattingToolBar(PropertyChangeListener listener) {
        this.listener = listener;
        setFloatable(false);
        size.setEditable(true);
        add(family, "FONT_FAMILY", () -> family.getSelectedItem());
        add(size, "FONT_SIZE", () -> size.getSelectedItem());
        add(bold, "TEXT_BOLD", () -> bold.isSelected());
        add(italic, "TEXT_ITALIC", () -> italic.isSelected());
        add(underline, "TEXT_UNDERLINED", () -> underline.isSelected());
        add(foreground, "TEXT_FOREGROUND_COLOR", () -> chooseColor(foreground));
        add(background, "TEXT_BACKGROUND_COLOR", () -> chooseColor(background));
        add(alignment, "TEXT_ALIGNMENT", () -> alignment.getSelectedIndex());
        add(clear, "TEXT_CLEAR", () -> Boolean.TRUE);
    }

    private interface Value {
        Object get();
    }

    private void add(Component control, String property, Value value) {
        control.setName(property);
        add(control);
        Runnable send = () -> {
            Object newValue = value.get();
            if (!applying && newValue != null) {
                listener.propertyChange(new PropertyChangeEvent(this, property, null, newValue));
            }
        };
        if (control instanceof AbstractButton) {
            ((AbstractButton) control).addActionListener(e -> send.run());
        } else {
            ((JComboBox<?>) control).addActionListener(e -> send.run());
        }
    }

    private Color chooseColor(JButton button) {
        Color color = JColorChooser.showDialog(this, button.getToolTipText(), button.getForeground());
        if (color != null) {
            button.setForeground(color);
        }
        return color;
    }

    /** Shows the value of a property in its control; a null value leaves the control as it is. */
    public void applyProperty(String property, Object value) {
        if (value == null) {
            return;
        }
        applying = true;
        try {
            switch (property) {
            case "FONT_FAMILY":
                family.setSelectedItem(value.toString());
                break;
            case "FONT_SIZE":
                size.setSelectedItem(Integer.valueOf(value.toString()));
                break;
            case "TEXT_BOLD":
                bold.setSelected((Boolean) value);
                break;
            case "TEXT_ITALIC":
                italic.setSelected((Boolean) value);
                break;
            case "TEXT_UNDERLINED":
                underline.setSelected((Boolean) value);
                break;
            case "TEXT_FOREGROUND_COLOR":
                foreground.setForeground((Color) value);
                break;
            case "TEXT_BACKGROUND_COLOR":
                background.setForeground((Color) value);
                break;
            case "TEXT_ALIGNMENT":
                alignment.setSelectedIndex(Integer.parseInt(value.toString()));
                break;
            default:
                break;
            }
        } finally {
            applying = false;
        }
    }

    /** The value a control shows: selected for the style toggles, the item for the lists. */
    public Object getPropertyValue(String property) {
        for (Component control : getComponents()) {
            if (Objects.equals(property, control.getName())) {
                if (control instanceof JToggleButton) return ((JToggleButton) control).isSelected();
                if (control instanceof JComboBox) return ((JComboBox<?>) control).getSelectedItem();
                return control.getForeground();
            }
        }
        return null;
    }
}
