package fuck;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * A one-line display of a prompt and a value, "prompt: value"; or, given a value format, an
 * editable value: the text typed is parsed when Enter is pressed or the focus leaves, and each
 * new value is told as a "value" property change (a text that does not parse shows the value
 * again).
 */
public class ValueField extends JTextField {
    private String prompt = "";
    private String value = "";
    private ValueFormat format;
    private Object objectValue;

    public void initialize() {
        setEditable(false);
        setBorder(null);
        setOpaque(false);
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt == null ? "" : prompt;
        setText(this.prompt.isEmpty() ? value : this.prompt + ": " + value);
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
        setPrompt(prompt);
    }

    public void setValueFormat(ValueFormat format) {
        if (this.format == null) {
            addActionListener(new OwnerActionListener(this));
            addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent e) {
                    applyValue(getValue());
                }
            });
        }
        this.format = format;
        setValue(objectValue);
    }

    /** The value the text stands for; the value shown last while the text does not parse. */
    public Object getValue() {
        if (format == null || getText().trim().isEmpty()) {
            return format == null ? objectValue : null;
        }
        try {
            return format.parse(getText());
        } catch (FormatParseException e) {
            return objectValue;
        }
    }

    public void applyValue(Object value) {
        setValue(value);
    }

    public void setValue(Object value) {
        Object old = objectValue;
        objectValue = value;
        setText(value == null ? "" : format != null ? format.format(value) : String.valueOf(value));
        firePropertyChange("value", old, value);
    }
}
