package fuck;

import javax.swing.JTextField;

/** A one-line display of a prompt and a value, "prompt: value". */
public class ValueField extends JTextField {
    private String prompt = "";
    private String value = "";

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
}
