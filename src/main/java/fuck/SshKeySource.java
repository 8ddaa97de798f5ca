package fuck;

/** The private key file an SSH connection identifies with. */
public interface SshKeySource {
    String getIdentity();
}
