package fuck;

import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.wc.SVNEvent;
import org.tmatesoft.svn.core.wc.SVNEventAction;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNStatusType;
import org.tmatesoft.svn.core.wc.SVNUpdateClient;

/**
 * Updates the working copy to the head revision and writes each file's change as svn does
 * ("U path", "A path", "D path", "G path" merged, "C path" in conflict; a path
 * whose contents and properties stay is not written), then the revision reached.
 */
final class SvnUpdateCommand extends SvnEventHandlerBase {
    SvnUpdateCommand(SvnContext ctx) {
        super(ctx);
    }

    @Override
    protected void run() throws Exception {
        SVNUpdateClient update = ctx.getClients().getUpdateClient();
        update.setEventHandler(this);
        try {
            update.doUpdate(ctx.getRoot(), SVNRevision.HEAD, SVNDepth.INFINITY, false, false);
        } finally {
            update.setEventHandler(null);
        }
    }

    @Override
    public void handleEvent(SVNEvent event, double progress) {
        SVNEventAction action = event.getAction();
        if (action == SVNEventAction.UPDATE_COMPLETED) {
            log(Messages.get("SvnUpdateCommand.revision", "At revision {0}.", String.valueOf(event.getRevision())));
        } else if (action == SVNEventAction.UPDATE_ADD) {
            log("A " + getFilePath(event));
        } else if (action == SVNEventAction.UPDATE_DELETE) {
            log("D " + getFilePath(event));
        } else if (action == SVNEventAction.UPDATE_UPDATE) {
            SVNStatusType contents = event.getContentsStatus();
            if (contents == SVNStatusType.CONFLICTED) {
                log("C " + getFilePath(event));
            } else if (contents == SVNStatusType.MERGED) {
                log("G " + getFilePath(event));
            } else if (contents == SVNStatusType.CHANGED || event.getPropertiesStatus() == SVNStatusType.CHANGED) {
                log("U " + getFilePath(event));
            }
        }
    }

    @Override
    public void checkCancelled() {
    }
}
