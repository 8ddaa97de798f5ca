package fuck;

import org.eclipse.jgit.transport.RemoteConfig;

/** A remote of a repository's configuration. */
public final class GitRemote {
    private final RemoteConfig config;

    public GitRemote(RemoteConfig config) {
        this.config = config;
    }
}
