package fuck;

import org.eclipse.jgit.api.TransportCommand;
import org.eclipse.jgit.lib.Config;
import org.eclipse.jgit.transport.SshTransport;

/**
 * A Git task's access to its repository and its remotes: over SSH, the key file of the setting
 * git.ssh.identity (default ~/.ssh/id_rsa).
 */
public final class GitAuthenticator implements GitRemoteAccess, SshKeySource {
    private final GitRepository repository;

    public GitAuthenticator(GitRepository repository) {
        this.repository = repository;
    }

    public GitRepository getRepository() {
        return repository;
    }

    @Override
    public String getIdentity() {
        return UserPrefs.getProperty("git.ssh.identity", System.getProperty("user.home") + "/.ssh/id_rsa");
    }

    /** An SSH transport of the command gets a session factory that adds the task's key. */
    public static void configureTransport(GitTaskBase task, TransportCommand<?, ?> command, Config settings, String remote) {
        final GitAuthenticator session = task.session;
        command.setTransportConfigCallback(transport -> {
            if (transport instanceof SshTransport) {
                ((SshTransport) transport).setSshSessionFactory(new IdentitySessionFactory(session, session));
            }
        });
    }
}
