/*
 * Authentication panel for a connection that uses a stored refresh token instead of a typed
 * password. initValues and refreshStatus both lead to updateStatus, which asks BigQueryTokens
 * whether the token counts as authenticated and sets the status text and Logout button visibility
 * to match. The Remember Me checkbox holds the save-credentials choice: it is seeded from settings
 * and connection properties, can be overridden by loadSettings, is read by isRememberMe, and is
 * passed along on status checks and logout. logout revokes the token and then re-runs the status
 * check.
 */
package fuck;

import com.common.ui.util.LayoutUtils;
import com.common.ui.util.ProgressBarColors;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;

public final class BigQueryAuthenticationPanel extends AuthenticationPanel implements CredentialOptions {
    /**
     * Status and help texts are resolved once, when the class loads, through Messages, with the
     * given English strings as fallbacks.
     */
    private static String notAuthenticatedText = Messages.get("BigQueryAuthenticationPanel.notAuthenticated.statusText", "You will be prompted to authenticate with Google upon choosing \"Test Connection\" or \"Save\" action.");
    private static String authenticatedText = Messages.get("BigQueryAuthenticationPanel.authenticated.statusText", "You are currently authenticated. To authenticate as a different user, use the \"Logout\" button to log out. You will be prompted to authenticate with Google upon making a new connection.");
    private static String rememberMeHelpText = Messages.get("BigQueryAuthenticationPanel.rememberMe.helpText", "By enabling, you won't have to authenticate with Google every time you restart <br>Aqua Data Studio because your refresh token is saved to disk.");
    protected JTextArea statusArea;
    protected BrowseButton logoutButton;
    protected final JLabel credentialsLabel;
    protected JCheckBox rememberMeCheckBox;
    private final JLabel helpIconLabel;

    public BigQueryAuthenticationPanel(ServerConnection connection, DatabaseDialect type) {
        super(connection, type);
        // The inherited auth label is blanked, and the status area in the first row carries the
        // message instead.
        this.authLabel.setText("");
        this.statusArea = ProgressBarColors.createTextArea("");
        this.logoutButton = new BrowseButton(Messages.get("BigQueryAuthenticationPanel.Button-Logout", "Logout"));
        this.logoutButton.addActionListener(new LogoutListener(this));
        this.credentialsLabel = new JLabel(Messages.get("BigQueryAuthenticationPanel.Label-Credentials", "Credentials:"));
        this.rememberMeCheckBox = new JCheckBox(Messages.get("BigQueryAuthenticationPanel.Label-RememberMe", "Remember Me"));
        this.helpIconLabel = new JLabel(IconLoader.getIcon("/app_actions/menu_help.png"), SwingConstants.LEFT);
        this.helpIconLabel.setVerticalAlignment(SwingConstants.CENTER);
        this.helpIconLabel.setToolTipText("<html>" + rememberMeHelpText);
        this.authCheckBox.setSelected(true);
    }

    @Override
    public void initValues() {
        super.initValues();
        boolean isSaveCredentialsEnabled = true;
        // The global disable flag comes first: the checkbox is cleared and greyed out, so
        // remembering cannot be turned on from this panel.
        if (AppSettings.getFlag("disable.save.password", false)) {
            this.rememberMeCheckBox.setEnabled(false);
            this.rememberMeCheckBox.setSelected(false);
            isSaveCredentialsEnabled = false;
        } else {
            // Otherwise the per-connection property decides, falling back to the
            // register.savepassword setting, which defaults to true when unset.
            boolean saveCrendentialsDefault = AppSettings.getBoolean("register.savepassword", true);
            if (this.connectionProperties.getBooleanProperty("property.bigquery.saveCredential", saveCrendentialsDefault)) {
                this.rememberMeCheckBox.setSelected(true);
            } else {
                this.rememberMeCheckBox.setSelected(false);
                isSaveCredentialsEnabled = false;
            }
        }
        // The status check runs after the checkbox is settled, so it receives the same save flag
        // that the checkbox shows.
        String refreshToken = this.connectionProperties.getRefreshToken();
        updateStatus(refreshToken, isSaveCredentialsEnabled);
    }

    @Override
    public void loadSettings(ConnectionSettings connection) {
        super.loadSettings(connection);
        // Only settings objects that also implement CredentialOptions carry a remember-me choice;
        // any other kind leaves the checkbox unchanged.
        if (connection instanceof CredentialOptions) {
            CredentialOptions bqCredential = (CredentialOptions) connection;
            this.rememberMeCheckBox.setSelected(bqCredential.isRememberMe());
        }
    }

    @Override
    public void layoutComponents() {
        LayoutMetrics preferredSize = this.connection.getLayoutMetrics();
        LayoutUtils.alignLabels(preferredSize, this.authLabel, this.authField, null);
        // The grid has four columns and two rows, and the last column, which holds the Logout
        // button, takes the connection's preferred button width.
        setLayout(new double[]{-2.0d, -2.0d, -1.0d, preferredSize.getButtonSize().getWidth()}, new double[]{-2.0d, -2.0d}, 10, 5);
        // Row 0 holds the auth label plus the status area spanning columns 1 to 3; row 1 holds the
        // credentials label, checkbox, help icon and Logout button in columns 0 to 3.
        int row = 0 + 1;
        add(0, 0, this.authLabel);
        add(1, 0, 3, 0, this.statusArea);
        int col2 = 0 + 1;
        add(0, row, this.credentialsLabel);
        int col3 = col2 + 1;
        add(col2, row, this.rememberMeCheckBox);
        int col4 = col3 + 1;
        add(col3, row, this.helpIconLabel);
        add(col4, row, this.logoutButton);
    }

    @Override
    public boolean isRememberMe() {
        return this.rememberMeCheckBox.isSelected();
    }

    @Override
    public void refreshStatus(String refreshToken) {
        // This uses the checkbox's current state rather than the stored property, so toggling
        // Remember Me affects the next status check.
        updateStatus(refreshToken, this.rememberMeCheckBox.isSelected());
    }

    private void updateStatus(String refreshToken, boolean saveCrendentials) {
        try {
            // Any exception from the token check is treated as not authenticated, which hides
            // Logout instead of letting the exception reach the UI.
            if (BigQueryTokens.isAuthenticated(refreshToken, saveCrendentials)) {
                this.statusArea.setText(authenticatedText);
                this.logoutButton.setVisible(true);
            } else {
                this.statusArea.setText(notAuthenticatedText);
                this.logoutButton.setVisible(false);
            }
        } catch (Exception e) {
            this.statusArea.setText(notAuthenticatedText);
            this.logoutButton.setVisible(false);
        }
    }

    final void logout() {
        boolean saveRefreshToken = this.rememberMeCheckBox.isSelected();
        String refreshToken = this.connectionProperties.getRefreshToken();
        // When the panel's own properties hold no token, it falls back to the token from
        // properties freshly built by the connection with buildProperties(false).
        if (StringUtils.isEmpty(refreshToken)) {
            refreshToken = this.connection.buildProperties(false).getRefreshToken();
        }
        try {
            // An exception from revoke is caught and ignored, so the status below is refreshed
            // either way.
            BigQueryTokens.revoke(refreshToken, Boolean.valueOf(saveRefreshToken));
        } catch (Exception e) {
        }
        // The status is re-evaluated with the same token and save flag after the revoke attempt,
        // whether or not that attempt succeeded.
        updateStatus(refreshToken, saveRefreshToken);
    }
}
