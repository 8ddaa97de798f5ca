/*
 * JGit SSH session factory that adds the key from its SshKeySource as an identity on the JSch
 * instance for each host it configures.
 */
package fuck;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import org.eclipse.jgit.transport.JschConfigSessionFactory;
import org.eclipse.jgit.transport.OpenSshConfig.Host;
import org.eclipse.jgit.util.FS;

final class IdentitySessionFactory extends JschConfigSessionFactory
{
	final SshKeySource identitySource;
	final GitRemoteAccess owner;

	IdentitySessionFactory(GitRemoteAccess anOwner, SshKeySource anIdentitySource)
	{
		super();
		owner = anOwner;
		identitySource = anIdentitySource;
	}

	/**
	 * Any failure, including one from addIdentity, is rethrown as unchecked, because configure
	 * declares no checked exceptions.
	 */
	protected final void configure(Host anHost, Session aSession)
	{
		try
		{
			JSch jsch = getJSch(anHost, FS.DETECTED);
			jsch.addIdentity(identitySource.getIdentity());
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}
}
