package fuck;

import java.awt.Component;

/** Another name of {@link MessageDialogs}' error dialog. */
final class ErrorDialogs {
    private ErrorDialogs() {
    }

    static void showError(Component parent, String title, Exception error) {
        MessageDialogs.showError(parent, title, error);
    }
}
