/*
 * Places text on the system clipboard as a plain string.
 */
package fuck;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

/** Puts text on the system clipboard. */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    public static void copyToClipboard(String text) {
        StringSelection selection = new StringSelection(text);
        // The selection is passed as its own owner.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }
}
