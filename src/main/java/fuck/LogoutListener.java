package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Logout button of the BigQuery sign-in status. */
final class LogoutListener implements ActionListener {
    private final BigQueryAuthenticationPanel panel;

    LogoutListener(BigQueryAuthenticationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.logout();
    }
}
