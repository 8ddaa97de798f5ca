package fuck;

import javax.swing.JComboBox;

/** The quote put around exported strings or dates, chosen in a combo of quote texts. */
public final class QuoteIdentifier {
    public static final String NONE = Messages.get("QuoteIdentifier.none", "None");

    private QuoteIdentifier() {
    }

    /** Selects the saved quote; "" or no saved value selects NONE. */
    public static void select(JComboBox<?> box, String quote) {
        box.setSelectedItem(quote == null || quote.isEmpty() ? NONE : quote);
    }

    /** The quote text of the selection, "" for NONE. */
    public static String readQuote(JComboBox<?> box) {
        Object item = box.getSelectedItem();
        return item == null || NONE.equals(item) ? "" : item.toString();
    }

    public static String quoteName(JComboBox<?> box) {
        return readQuote(box);
    }
}
