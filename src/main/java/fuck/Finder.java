package fuck;

import javax.swing.text.JTextComponent;

/**
 * Finds a text in a text component, from the caret on, and selects what it finds. The search
 * goes round to the other end when it reaches one; the case is ignored.
 */
public final class Finder {
    private final JTextComponent component;
    private String searchText;

    public Finder(JTextComponent component) {
        this.component = component;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /** Selects the next match after the caret; false when there is none. */
    public boolean findNext() {
        return find(true);
    }

    /** Selects the match before the selection or caret; false when there is none. */
    public boolean findPrevious() {
        return find(false);
    }

    private boolean find(boolean forward) {
        if (searchText == null || searchText.isEmpty()) {
            return false;
        }
        String text = component.getText().toLowerCase();
        String search = searchText.toLowerCase();
        int at;
        if (forward) {
            at = text.indexOf(search, component.getSelectionEnd());
            if (at < 0) at = text.indexOf(search);
        } else {
            at = component.getSelectionStart() - 1 < 0 ? -1 : text.lastIndexOf(search, component.getSelectionStart() - 1);
            if (at < 0) at = text.lastIndexOf(search);
        }
        if (at < 0) {
            return false;
        }
        component.select(at, at + search.length());
        return true;
    }
}
