/*
 * Holds a working-copy root, one svnkit client manager that every command of the panel shares, and
 * listeners that changed() runs in the order they were added. SvnMoveDialog calls changed() after
 * a successful move, and SvnPanel registers its refresh as a listener.
 */
package fuck;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.tmatesoft.svn.core.internal.io.dav.DAVRepositoryFactory;
import org.tmatesoft.svn.core.internal.io.fs.FSRepositoryFactory;
import org.tmatesoft.svn.core.internal.io.svn.SVNRepositoryFactoryImpl;
import org.tmatesoft.svn.core.wc.SVNClientManager;

/**
 * An SVN working copy and the svnkit clients that work on it; its listeners hear when a command
 * has changed it.
 */
public final class SvnContext {
    static {
        // Registers svnkit's access to local (file), DAV (http and https) and svn protocol
        // repositories once, when the class is loaded, before any client is used.
        FSRepositoryFactory.setup();
        DAVRepositoryFactory.setup();
        SVNRepositoryFactoryImpl.setup();
    }

    private final File root;
    private final SVNClientManager clients = SVNClientManager.newInstance();
    private final List<Runnable> listeners = new ArrayList<Runnable>();

    public SvnContext(File root) {
        this.root = root;
    }

    public File getRoot() {
        return root;
    }

    public SVNClientManager getClients() {
        return clients;
    }

    public void addChangeListener(Runnable listener) {
        listeners.add(listener);
    }

    /**
     * Runs each listener on the calling thread; a listener that throws stops the ones after it.
     */
    public void changed() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
