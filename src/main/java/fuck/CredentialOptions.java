package fuck;

/** Sign-in by a saved token: whether to remember it, and showing whether it signs in. */
public interface CredentialOptions extends ConnectionSettings {
    boolean isRememberMe();

    void refreshStatus(String refreshToken);
}
