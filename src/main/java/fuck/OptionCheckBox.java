package fuck;

/** A check box for one option of a dialog. */
public class OptionCheckBox extends CheckBox {
    public OptionCheckBox(String text) {
        super(text);
    }
}
