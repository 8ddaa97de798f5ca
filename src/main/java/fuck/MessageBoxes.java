package fuck;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Message boxes under the name some callers use; see MessageDialogs. Their text is HTML (ErrorDialog formats the values in it). */
public final class MessageBoxes {

    private MessageBoxes() {
    }

    public static void error(Component parent, String title, String message) {
        MessageDialogs.showMessageDialog(parent, "<html>" + message + "</html>", title, JOptionPane.ERROR_MESSAGE);
    }
}
