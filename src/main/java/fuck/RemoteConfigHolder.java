/*
 * Holds a remote's name and URL together with a GitRemote built at construction from the given
 * JGit RemoteConfig.
 */
package fuck;

import org.eclipse.jgit.transport.RemoteConfig;

public final class RemoteConfigHolder {
   public GitRemote remote;
   public String remoteUrl;
   public String remoteName;

   public RemoteConfigHolder(String remoteName, RemoteConfig config, String remoteUrl) {
      this.remoteName = remoteName;
      this.remote = new GitRemote(config);
      this.remoteUrl = remoteUrl;
   }
}
