package fuck;

import java.awt.Component;

/** Message boxes under the name some callers use; see MessageDialogs. Their text is HTML (ErrorDialog formats the values in it). */
public final class MessageBoxes {

    private MessageBoxes() {
    }

    public static void error(Component parent, String title, String message) {
        MessageDialogs.error(parent, title, "<html>" + message + "</html>");
    }
}
