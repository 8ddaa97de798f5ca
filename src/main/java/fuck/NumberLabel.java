package fuck;

import javax.swing.JLabel;

/** A label that shows a number. */
public class NumberLabel extends JLabel {
    public NumberLabel(int value) {
        setValue(value);
    }

    public void setValue(Integer value) {
        setText(String.valueOf(value));
    }
}
