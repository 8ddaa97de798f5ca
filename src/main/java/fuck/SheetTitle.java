package fuck;

/**
 * The title of a worksheet: its text, in which the template {@code <Sheet Name>} stands for the
 * sheet's name, and whether it is the default title.
 */
public final class SheetTitle {
    private static final String SHEET_NAME = "<Sheet Name>"; //$NON-NLS-1$

    private final String text;
    private final boolean isDefault;

    public SheetTitle(String text, boolean isDefault) {
        this.text = text == null ? "" : text;
        this.isDefault = isDefault;
    }

    /** The text that stands for the sheet's name. */
    public static String getDefaultTemplate() {
        return SHEET_NAME;
    }

    /** The default title: the sheet's name, whatever it becomes. */
    public static SheetTitle createDefault(Worksheet sheet) {
        return new SheetTitle(SHEET_NAME, true);
    }

    public String getText() {
        return text;
    }

    /** The text as the sheet shows it, with its name put in for the template. */
    public String getText(SheetView sheet) {
        return text.replace(SHEET_NAME, sheet.getName());
    }

    public boolean isDefault() {
        return isDefault;
    }

    /** Both titles have the same text. */
    public boolean matches(SheetTitle other) {
        return other != null && text.equals(other.text);
    }
}
