/*
 * Opens its fixed URL in the desktop's default browser when performed; any failure, such as a
 * malformed URL or no browse support, is shown through MessageDialogs instead of propagating.
 */
package fuck;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.net.URI;

/**
 * Opens a web page in the system browser.
 */
public final class OpenUrlAction extends ActionNode {
    private final String url;

    public OpenUrlAction(String name, String url) {
        super(name);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception e) {
            MessageDialogs.showException(context, e);
        }
    }
}
