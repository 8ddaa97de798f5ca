package fuck;

import javax.swing.JLabel;

/** A label of a dashboard widget's filter strip. */
public class FilterLabel extends JLabel {
    public FilterLabel(String text) {
        super(text);
    }
}
