package fuck;

import javax.swing.JTextField;

/** Edits a scale typed in its field. */
public abstract class ScaleEditor {
    protected JTextField scaleField;

    /** The scale the text gives; text that is no whole number gives 0. */
    public static int parseScale(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public abstract void setScale(int scale);

    public abstract void refresh();
}
