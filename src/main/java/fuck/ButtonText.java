package fuck;

/** The labels of the dialogs' common buttons ({@link ButtonLabels}) with that of Defaults. */
public class ButtonText extends ButtonLabels {
    public static final String DEFAULTS = Messages.get("ButtonText.Defaults", "Defaults");
}
